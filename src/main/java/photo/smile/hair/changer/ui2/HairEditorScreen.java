/*
 * Builds the scene2d editing screen as a Stage: a top bar with a help label, a rate image and a
 * share label, a bottom pane, and a panel showing Strings.calculating while shader work runs. Taps
 * on the top bar pass only when the field inputEnabled is true and the static AppConfig.locked is
 * false. Each handler clears inputEnabled and hands its real work to a final Action, which turns
 * input back on. runLoadingAnimation, runLoadingTask and applyHairStep follow one pattern: set
 * AppConfig.locked, give the panel an action list whose middle Action calls into ShaderEffects and
 * whose last Action clears the lock. slidePanels moves both panels between two pairs of y values,
 * and the help and overlay handlers choose a tutorial step from the current Hair type.
 */
package photo.smile.hair.changer.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import photo.smile.hair.changer.Hair;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.engine.util.MenuActions;
import photo.smile.hair.changer.engine.util.Strings;
import photo.smile.hair.changer.shader.Preferences;
import photo.smile.hair.changer.shader.ShaderEffects;

public class HairEditorScreen extends Stage implements InputProcessor {

    /**
     * Receives the results of the top bar taps: showTutorialStep, openStore(true) and
     * shareOrContact(true).
     */
    private MenuActions controller;
    /**
     * Only getType() is read, to choose which tutorial step to show.
     */
    private Hair hair;
    /**
     * Its touchDown always returns false after calling event.a(). slidePanels(true) hands it to
     * both panels' action lists, and moveTopPanelTo passes it to c.
     */
    protected InputListener swallowListener;
    /**
     * Only isFlag and setFlag are used. Together they decide whether changEShowButtonChoos sits
     * over the help label.
     */
    private Preferences colorPicker;


    /**
     * laoditaponghien is the panel holding the Strings.calculating label. All three loading
     * methods reuse this one instance.
     */
    private Table topPanel, laoditaponghien;
    private Stack titleStack;

    private Image loadingSpinner;

    private Table bottomPanel;
    /**
     * Within this class it becomes true only in the constructor, in the last Action of each top
     * bar handler, and at the end of slidePanels(false). After slidePanels(true) clears it, no
     * handler can pass its gate, so it stays false until slidePanels(false) finishes.
     */
    private boolean inputEnabled;
    /**
     * An ExtendViewport whose minimum world size is AppConfig.maxWidth by 800.
     */
    private ExtendViewport changEShowImage;
    /**
     * This image is stacked into titleStack above the help label while the flag from colorPicker
     * is true.
     */
    private Image changEShowButtonChoos;

    //constructor
    public HairEditorScreen(MenuActions controller, Hair hair) {

        // The listener is built before anything else. moveTopPanelTo and slidePanels hand it out
        // later.
        this.swallowListener = new InputListener() {


            //phuong thuc ve su kien touchDown (ham cham vao)
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.a();
                return false;
            }
        };
        this.inputEnabled = true;

        this.hair = hair;

        this.controller = controller;

        changEShowImage = new ExtendViewport(AppConfig.maxWidth, 800.0f);

        //tao ra mot vung ve
        a(this.changEShowImage);

        //topPanel
        this.buildTopPanel();

        //dat cho bottomPanel
        this.buildBottomPanel();

        //tao loading panel
        this.laoditaponghien = new Table(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));

        //dat nen
        this.laoditaponghien.a(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("den"));

        //dat kich thuoc cho doi tuong
        this.laoditaponghien.e(AppConfig.maxWidth / 2, 100);
        this.laoditaponghien.c(-this.laoditaponghien.A() / 2, -this.laoditaponghien.o() / 2);

        //them listener nhan su kien cham
        this.laoditaponghien.b(new ClickListener());

        //tao them mot nhan
        this.laoditaponghien.e(new Label(Strings.calculating, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class)));

        //cho trong suot
        this.laoditaponghien.c(1, 1, 1, 0);

        //tao spinner
        this.loadingSpinner = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("wait"));
        this.loadingSpinner.e(100, 100);
        this.loadingSpinner.c(-this.loadingSpinner.A() / 2, -this.loadingSpinner.o() / 2);
        this.loadingSpinner.b(this.loadingSpinner.A() / 2, this.loadingSpinner.o() / 2);
        this.loadingSpinner.a(Actions.a(Actions.a(360.0f, 0.5f)));

        //cho ve hien thi
        this.changEShowImage.a();
    }


    //phuong thuc ve hieu ung loading
    public void runLoadingAnimation() {

        //luc do la khoa khong cho dua toi
        AppConfig.locked = true;

        //nhap cho ve dung coi nhu xoa di
        this.laoditaponghien.j();

        //them loading panel vao man hinh
        this.a(this.laoditaponghien);

        this.laoditaponghien.a(Actions.a(Actions.a(1.0f),

                new Action() {

                    public boolean a(float delta) {
                        ShaderEffects.getInstance().provider.requestCommit(false);
                        return true;
                    }
                },

                Actions.b(0.4f, Interpolation.c),

                new Action() {

                    public boolean a(float delta) {

                        //an loading panel va mo khoa
                        HairEditorScreen.this.laoditaponghien.I();
                        AppConfig.locked = false;
                        return true;
                    }
                }
        ));
    }

    //phuong thuc ve dat top panel
    public void buildTopPanel() {

        this.topPanel = new Table(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        this.topPanel.a(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("default-pane"));
        this.topPanel.e(AppConfig.maxWidth, 45);

        //xac dinh vi tri cho topPanel
        this.topPanel.c(-this.topPanel.A() / 2, 355);

        this.changEShowButtonChoos = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("white"));

        this.changEShowButtonChoos.e(AppConfig.maxWidth / 3, 45);
        this.changEShowButtonChoos.a(Actions.a(Actions.a(Actions.a(0.0f), Actions.a(1.0f, 0.5f, Interpolation.f))));

        Label doneButton = new Label(Strings.helpLabel, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        final Image rateButton = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("rate"));
        Label shareButton = new Label(Strings.shareLabel, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));

        this.titleStack = new Stack();
        this.titleStack.e(doneButton);


        //dat cho colorPicker
        this.colorPicker = new Preferences();

        // The flag must be read here, before the call at 432 uses AppConfig.soundEnabled to decide
        // on the overlay.
        AppConfig.soundEnabled = this.colorPicker.isFlag();

        rateButton.a(Scaling.fit);
        rateButton.d(1);
        shareButton.d(1);
        doneButton.d(1);

        // This call must come after changEShowButtonChoos (409) and titleStack (418) exist, since
        // it uses both.
        setActionButtonVisible(AppConfig.soundEnabled);

        //phuong thuc ve bat su kien touch down
        doneButton.b(new ClickListener() {


            //phuong thuc ve button an vao
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                //truong hop xu! ly
                if (HairEditorScreen.this.inputEnabled && !AppConfig.locked) {
                    // Clearing the flag here blocks all four top bar handlers until the last
                    // Action below sets it back to true.
                    HairEditorScreen.this.inputEnabled = false;

                    doneButton.a(Actions.a(Actions.a(Color.E, 0.1f), Actions.a(Color.e, 0.1f), new Action() {

                        public boolean a(float delta) {

                            // For example, TOC_A gives step 1, TOC_DRAW gives 2, TOC_SHADERFINAL
                            // gives 3, and any other type gives 1.
                            if (HairEditorScreen.this.hair.getType() != Hair.Ty.TOC_A) {

                                if (HairEditorScreen.this.hair.getType() == Hair.Ty.TOC_DRAW) {
                                    HairEditorScreen.this.controller.showTutorialStep(2);
                                } else if (HairEditorScreen.this.hair.getType() != Hair.Ty.TOC_SHADERFINAL) {
                                    HairEditorScreen.this.controller.showTutorialStep(1);
                                } else {
                                    HairEditorScreen.this.controller.showTutorialStep(3);
                                }
                            } else {
                                HairEditorScreen.this.controller.showTutorialStep(1);
                            }

                            HairEditorScreen.this.inputEnabled = true;
                            return true;
                        }
                    }));
                }

                // super.touchDown runs whether or not the gate passed, so its return value is
                // reported either way.
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        this.changEShowButtonChoos.b(new ClickListener() {


            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (HairEditorScreen.this.inputEnabled && !AppConfig.locked) {
                    HairEditorScreen.this.inputEnabled = false;
                    HairEditorScreen.this.changEShowButtonChoos.a(Actions.a(Actions.b(0.3f), new Action() {


                        public boolean a(float delta) {

                            // A tap hides the overlay and sets the flag to false in both
                            // colorPicker and AppConfig.soundEnabled before choosing a step.
                            HairEditorScreen.this.setActionButtonVisible(false);
                            HairEditorScreen.this.colorPicker.setFlag(false);


                            AppConfig.soundEnabled = false;

                            // For example, A or THOAICHON3 gives step 1, C1 gives 2, C2 gives 3,
                            // CBA1 or CBA2 gives 6, and every other type gives 5.
                            if (HairEditorScreen.this.hair.getType() != Hair.Ty.A && HairEditorScreen.this.hair.getType() != Hair.Ty.THOAICHON3) {

                                if (HairEditorScreen.this.hair.getType() == Hair.Ty.C1) {
                                    HairEditorScreen.this.controller.showTutorialStep(2);
                                } else if (HairEditorScreen.this.hair.getType() == Hair.Ty.C2) {
                                    HairEditorScreen.this.controller.showTutorialStep(3);
                                } else if (HairEditorScreen.this.hair.getType() != Hair.Ty.CBA1 && HairEditorScreen.this.hair.getType() != Hair.Ty.CBA2) {
                                    HairEditorScreen.this.controller.showTutorialStep(5);
                                } else {
                                    HairEditorScreen.this.controller.showTutorialStep(6);
                                }
                            } else {
                                HairEditorScreen.this.controller.showTutorialStep(1);
                            }

                            HairEditorScreen.this.inputEnabled = true;

                            return true;
                        }
                    }));
                }

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        rateButton.b(new ClickListener() {


            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (HairEditorScreen.this.inputEnabled && !AppConfig.locked) {
                    HairEditorScreen.this.inputEnabled = false;

                    rateButton.a(Actions.a(Actions.a(Color.E, 0.1f), Actions.a(Color.e, 0.1f), new Action() {


                        public boolean a(float delta) {

                            // The store is opened in the final Action, and only then is input
                            // enabled again.
                            HairEditorScreen.this.controller.openStore(true);
                            HairEditorScreen.this.inputEnabled = true;
                            return true;
                        }
                    }));
                }

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        shareButton.b(new ClickListener() {


            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                //kiem tra
                if (HairEditorScreen.this.inputEnabled && !AppConfig.locked) {
                    HairEditorScreen.this.inputEnabled = false;
                    shareButton.a(Actions.a(Actions.a(Color.E, 0.1f), Actions.a(Color.e, 0.1f), new Action() {


                        public boolean a(float delta) {

                            // shareOrContact(true) runs in the final Action, and only then is
                            // input enabled again.
                            HairEditorScreen.this.controller.shareOrContact(true);
                            HairEditorScreen.this.inputEnabled = true;
                            return true;
                        }
                    }));
                }

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // The cells are added in order: title stack, then rate image, then share label. Each is
        // given AppConfig.maxWidth / 3 as its first value, the same width passed for the overlay
        // at 411.
        this.topPanel.e(this.titleStack).a(AppConfig.maxWidth / 3, 45);
        this.topPanel.e(rateButton).a(AppConfig.maxWidth / 3, 30);
        this.topPanel.e(shareButton).a(AppConfig.maxWidth / 3, 45);

        this.a(this.topPanel);
    }

    //dat bottomPanel
    public void buildBottomPanel() {

        //khung ve
        this.bottomPanel = new Table(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));

        //cho ve bottomPanel
        this.bottomPanel.a(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("default-pane"));
        // The pane starts at y -500, the same value the lock branch of slidePanels targets. It
        // only moves to -400 when slidePanels(false) runs.
        this.bottomPanel.e(AppConfig.maxWidth, AppConfig.scale);
        this.bottomPanel.c(-this.bottomPanel.A() / 2, -500);

        this.bottomPanel.b(new InputListener() {

            //phuong thuc ve su kien touchDown
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.j();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        this.a(this.bottomPanel);
    }

    //dich chuyen top panel toi vi tri khac
    public void moveTopPanelTo(Stage part) {
        // The top panel is handed to part, and swallowListener is passed to c, before
        // slidePanels(false) animates it.
        this.topPanel.j();
        this.c(this.swallowListener);

        part.a(this.topPanel);
    }

    //khoa panel
    public void slidePanels(boolean enableLock) {

        // With true the targets are -500 for the bottom pane and 405 for the top panel. With false
        // they are -400 and 355, the y value buildTopPanel sets. Both lists use
        // AppConfig.zoomSpeed and Interpolation.e_3, so the two panels move over the same time.
        if (enableLock) {

            //khong cho dung
            this.inputEnabled = false;

            this.bottomPanel.a(Actions.a(Actions.a(this.bottomPanel.B(), -500.0f, AppConfig.zoomSpeed, Interpolation.e_3), Actions.a(this.swallowListener, true)));

            //khoa cho topPanel
            this.topPanel.a(Actions.a(Actions.a(this.topPanel.B(), 405.0f, AppConfig.zoomSpeed, Interpolation.e_3), Actions.a(this.swallowListener, true), new Action() {


                // detachTopPanel is the last entry, after the swallowListener entry in the same
                // list.
                public boolean a(float delta) {

                    //khoi panel
                    HairEditorScreen.this.detachTopPanel(HairEditorScreen.this);
                    return true;
                }
            }));
        } else {

            //cho ve topPanel
            this.moveTopPanelTo(this);
            // moveTopPanelTo(this) comes first, so the top panel is handed back to this stage
            // before its move to 355 is queued.
            this.bottomPanel.a(Actions.b(Actions.a(this.bottomPanel.B(), -400.0f, AppConfig.zoomSpeed, Interpolation.e_3)));
            this.topPanel.a(Actions.a(Actions.a(this.topPanel.B(), 355.0f, AppConfig.zoomSpeed, Interpolation.e_3), new Action() {


                public boolean a(float delta) {

                    // This is the only re-enable for a lock started by slidePanels(true).
                    HairEditorScreen.this.inputEnabled = true;
                    return true;
                }
            }));
        }
    }


    //phuong thuc ve chay loading
    public void runLoadingTask(final boolean flag1, final boolean flag2) {
        //set locked
        AppConfig.locked = true;

        this.laoditaponghien.j();
        //cho ve
        this.a(this.laoditaponghien);

        this.laoditaponghien.a(Actions.a(Actions.a(1.0f), new Action() {


            public boolean a(float delta) {

                ShaderEffects.getInstance().source.setShownAnimated(flag1, flag2);
                return true;
            }
        }, Actions.b(0.4f, Interpolation.c), new Action() {


            public boolean a(float delta) {

                HairEditorScreen.this.laoditaponghien.I();
                AppConfig.locked = false;
                return true;
            }
        }));
    }

    //khoi panel
    public void detachTopPanel(Stage menuScreenenuScreen) {

        // The menuScreenenuScreen argument is not read. Only topPanel.I() is called.
        this.topPanel.I();
    }

    // dat cho top
    public void setActionButtonVisible(boolean visible) {

        //truong hop ve su hien thi
        if (visible) {

            //dat screen
            this.titleStack.e(this.changEShowButtonChoos);
        } else {

            this.changEShowButtonChoos.I();
        }
    }

    //apply step
    public void applyHairStep(final int step) {
        AppConfig.locked = true;

        //khoi dong loading panel
        this.laoditaponghien.j();

        this.a(this.laoditaponghien);

        this.laoditaponghien.a(Actions.a(Actions.a(1.0f), new Action() {


            public boolean a(float delta) {

                ShaderEffects.getInstance().provider.setBlurSize(step);
                return true;
            }
        }, Actions.b(0.1f, Interpolation.c), new Action() {


            //phuong thuc ve chay hoat hinh
            public boolean a(float delta) {

                //phuong thuc ve ket thuc hoat hinh
                HairEditorScreen.this.laoditaponghien.I();
                AppConfig.locked = false;
                return true;
            }
        }));
    }

    //resize
    public void resize(int width, int height) {

        // The new width and height go to the ExtendViewport built in the constructor.
        this.changEShowImage.a(width, height);
    }
}
