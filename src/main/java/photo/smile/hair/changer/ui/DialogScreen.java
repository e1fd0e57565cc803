/*
 * Sets up the editor's UI stage on an ExtendViewport of AppConfig.maxWidth by 800 and wires its
 * panels, a confirmation dialog, an export dialog and a ControlPanel to each other through the
 * shared ShaderEffects singleton. A panel callback records what is being asked by setting a
 * Hair.Ty state and then opens the confirmation dialog. The dialog's handler reads that state back
 * to decide what the chosen answer does, so the state must be set before the dialog opens.
 * Subclasses supply onDialogShown and onFinish, which is reached through the yes path of
 * TOC_THOAIVECUTANH.
 */
package photo.smile.hair.changer.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import photo.smile.hair.changer.Hair;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.engine.util.Strings;
import photo.smile.hair.changer.engine.util.ViewControl;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.adjust.AdjustController;
import photo.smile.hair.changer.panel.AdjustPanel;
import photo.smile.hair.changer.ui.toolbar.ToolbarTable;
import photo.smile.hair.changer.ui2.ToggleTextButton;
import photo.smile.hair.changer.export.ExportDialog;

public abstract class DialogScreen extends com.badlogic.gdx.scenes.scene2d.Stage {

    public ControlPanel controlPanel;
    private ExtendViewport viewport;

    private ToggleTextButton dialogBox;
    private ExportDialog actionButton;

    private AdjustController downPanel;
    private AdjustPanel sidePanel;
    private ToolbarTable rightPanel;


    /**
     * Each create method fills one field that the other callbacks read only when they fire, so
     * every field is set by the time this constructor finishes.
     */
    public DialogScreen(ViewControl assets, final Hair editor, final Screen callback) {
        viewport = new ExtendViewport(AppConfig.maxWidth, 800f);
        a (viewport);
        createDownPanel();
        createSidePanel();
        createRightPanel();
        createDialogBox();
        createControlPanel();
        createActionButton();
        viewport.a();
    }
    /**
     * Answering no then moves to TOC_SHADERFINAL, deactivates the source and hides the down panel;
     * answering yes resets the panels and calls restoreState on the hair object.
     */
    private void showDownDialog() {
        ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_THOAICHONDI);
        downPanel.setShown(true);
        onDialogShown(true);
        dialogBox.a( DialogScreen.this,Actions.a(Actions.a(0f), Actions.a(
                .8f, .4f, Interpolation.c)));
        dialogBox.c(-dialogBox.A()/2, -dialogBox.o()/2);
    }
    /**
     * Same flow as showDownDialog but with TOC_THOAICHONDAU and the right panel; no goes to TOC_A
     * and toggles the right panel with 67 and false, while yes shares the restore branch.
     */
    private void showTopDialog() {
        ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_THOAICHONDAU);
        rightPanel.toggle(78f, true);
        onDialogShown(true);
        dialogBox.a( DialogScreen.this,Actions.a(Actions.a(0f), Actions.a(
                .8f, .4f, Interpolation.c)));
        dialogBox.c(-dialogBox.A()/2, -dialogBox.o()/2);
    }
    /**
     * The saved flag is raised each time the dialog opens through a(Stage, Action) and lowered by
     * the first answer, so the block below acts at most once per opening; super.a(object) still
     * runs every time.
     */
    private void createActionButton() {
        actionButton = new ExportDialog(Strings.saveAndShare, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class)) {
            @Override
            public Dialog a (Stage parent, Action option) {
                setSaved(true);
                super.a(parent, option);
                return this;
            }

            @Override
            protected void a (Object object) {
                if (getSaved()) {
                    setSaved(false);
                    // Both answers call setActiveAndVisible with the second argument true exactly
                    // when getFormatBox().P() is 0; the first argument is true for "a" and false
                    // for "b".
                    if (object == "a") {
                        if (getFormatBox().P() == 0 ) {
                            ShaderEffects.getInstance().source.setActiveAndVisible(true, true);
                        } else {
                            ShaderEffects.getInstance().source.setActiveAndVisible(true, false);
                        }
                    } else if (object == "b") {
                        if (getFormatBox().P() == 0) {
                            ShaderEffects.getInstance().source.setActiveAndVisible(false, true);
                        } else {
                            ShaderEffects.getInstance().source.setActiveAndVisible(false, false);
                        }
                    }
                    // Runs for any answer while saved, including one that is neither "a" nor "b",
                    // returning to TOC_A with the down panel hidden.
                    downPanel.setShown(false);
                    ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_A);
                }

                super.a(object);
            }
        };
    }
    private void createDialogBox() {
        dialogBox = new ToggleTextButton("", ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class)) {
            {
                c0().V().e(50f);
                f0().V().a(300f, 40f);
                e0().V().a(150f, 40f);
                e(false);
            }

            // Raising the selected flag before opening lets the handler react to the first answer
            // only, ignoring later ones until the next opening.
            @Override
            public Dialog a (Stage parent, Action option) {
                setSelected(true);
                super.a(parent, option);
                return this;
            }

            @Override
            protected void a (Object object) {
                if (isSelected()) {
                    setSelected(false);
                    // "c" is the answer of the "no" button, anything else is "yes"
                    if (object == "c") {
                        // Each no branch checks one state and returns after handling it, so at
                        // most one of them runs.
                        if (ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAICHONTRONGBANVE) {
                            ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_DRAW);
                            sidePanel.update(AppConfig.scale - 400f, false);
                            return;
                        }
                        if (ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAICHONQUAYLAI) {
                            ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_A);
                            rightPanel.toggle(AppConfig.scale - 400f, false);
                            ShaderEffects.getInstance().provider.setCropVisible(true);
                            return;
                        }
                        if (ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAICHONDI) {
                            ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_SHADERFINAL);
                            ShaderEffects.getInstance().source.setActive(false);
                            downPanel.setShown(false);
                            return;
                        }
                        if (ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAICHONDAU) {
                            ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_A);
                            ShaderEffects.getInstance().source.setActive(false);
                            rightPanel.toggle(67f, false);
                            return;
                        }
                        if (ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAICHONGIUABANVE) {
                            ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_DRAW2);
                            return;
                        }
                        if (ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAIVECUTANH) {
                            ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_DRAW);
                            sidePanel.update(23f, false);
                            return;
                        }
                    } else {
                        // Reached for any object other than "c"; several branches call
                        // setPanelVisible(false), which shows the ControlPanel and lets its
                        // sliders act.
                        if (ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAICHONTRONGBANVE) {
                            ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_DRAW2);
                            ShaderEffects.getInstance().source.dismiss();
                            controlPanel.setPanelVisible(false);
                            return;
                        }
                        if (ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAICHONGIUABANVE) {
                            ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_DRAW);
                            ShaderEffects.getInstance().provider.loadImagePixmap();
                            sidePanel.update(67f, false);
                            controlPanel.setPanelVisible(false);
                            ShaderEffects.getInstance().provider.refreshHair();
                            return;
                        }
                        // The states set by showDownDialog and showTopDialog share this path.
                        if (ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAICHONDI
                                || ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAICHONDAU) {
                            DialogScreen.this.resetPanels();
                            ShaderEffects.getInstance().hair.restoreState();
                            return;
                        }
                        // Yes after onGo: enters TOC_DRAW, starts a provider snapshot, shows the
                        // ControlPanel and asks the host for tutorial step 2.
                        if (ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAICHONQUAYLAI) {
                            ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_DRAW);
                            sidePanel.update(23f, false);
                            ShaderEffects.getInstance().provider.startSnapshot();
                            controlPanel.setPanelVisible(false);
                            ShaderEffects.getInstance().host.showTutorialStep(2);
                            return;
                        }
                        // Yes after onApply clears the provider mask and hands control to the
                        // subclass through onFinish.
                        if (ShaderEffects.getInstance().hair.getState() == Hair.Ty.TOC_THOAIVECUTANH) {
                            ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_A);
                            ShaderEffects.getInstance().provider.clearMask();
                            DialogScreen.this.onFinish();
                            return;
                        }
                    }
                    // Reached only when the state matched no case for the given answer, since
                    // every handled case returns.
                    Gdx.a.a("thoat", "loi");
                }
            }
        };
        dialogBox.a (Strings.confirmQuestion);
        // Only "c" is tested by the handler, so the yes button's "b" falls into the else branch
        // like any other value.
        dialogBox.a(Strings.no, "c");
        dialogBox.a(Strings.yes, "b");

    }
    private void createSidePanel() {
        sidePanel = new AdjustPanel(this) {
            @Override
            public void onApply() {
                // Sets the state the dialog handler expects before moving the side panel and
                // opening the dialog; no then returns to TOC_DRAW with sidePanel.update(23,
                // false).
                ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_THOAIVECUTANH);
                sidePanel.update(-500f, true);
                dialogBox.a( DialogScreen.this,Actions.a(Actions.a(0f), Actions.a(
                        .8f, .4f, Interpolation.c)));
                dialogBox.c(-dialogBox.A()/2, -dialogBox.o()/2);
            }
            @Override
            public void onCancel() {
                // Cancel skips the dialog. It goes straight to TOC_SHADERFINAL, hides the
                // ControlPanel, side and down panels, shows the source, deactivates the handle,
                // refreshes the hair and asks the host for an interstitial.
                ShaderEffects.getInstance().hair.setState( Hair.Ty.TOC_SHADERFINAL);
                controlPanel.setPanelVisible(true);
                sidePanel.update(-500f, true);
                downPanel.setShown(false);
                ShaderEffects.getInstance().source.setShown(true);
                ShaderEffects.getInstance().provider.setHandleActive(false);
                ShaderEffects.getInstance().provider.refreshHair();
                ShaderEffects.getInstance().host.showInterstitial();
            }
        };

    }
    private void createRightPanel() {
        rightPanel = new ToolbarTable (this) {
            @Override
            public void onReset() {
                ShaderEffects.getInstance().provider.resetBrush();
            }
            @Override
            public void onGo() {
                // The crop is hidden here and shown again only by the no answer; resetPanels
                // repeats the toggle(-500, true) call and shows the down panel beneath the dialog.
                ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_THOAICHONQUAYLAI);
                rightPanel.toggle(-500f, true);
                ShaderEffects.getInstance().provider.setCropVisible(false);
                resetPanels();
                dialogBox.a(DialogScreen.this,Actions.a(Actions.a(0f), Actions.a(
                        .8f, .4f, Interpolation.c)));
                dialogBox.c(-dialogBox.A()/2, -dialogBox.o()/2);
            }
            @Override
            public void onBack() {
                showTopDialog();
            }
        };
    }
    private void createControlPanel() {
        controlPanel = new ControlPanel(this);
    }
    /**
     * Leaves the hair state unchanged, so each caller sets it itself; setPanelVisible(true) hides
     * the ControlPanel and disables its sliders.
     */
    public void resetPanels() {
        controlPanel.setPanelVisible(true);
        sidePanel.update(-500f, true);
        downPanel.setShown(true);
        rightPanel.toggle(-500f, true);
    }

    public void createDownPanel() {
        downPanel = new AdjustController(this) {
            @Override
            public void onAdjustTab() {
                showDownDialog();
            }
            @Override
            public void onPanelTab() {
                // TOC_THOAIS is set before the export dialog opens; that dialog's handler later
                // sets TOC_A.
                ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_THOAIS);
                actionButton.a( DialogScreen.this,  Actions.a(  Actions.a(0f), Actions.a(
                        .8f, .4f, Interpolation.c)));
                actionButton.c(-actionButton.A()/2, -actionButton.o()/2);
            }
            @Override
            public void onBackTab() {
                // Reverses each setting that sidePanel's onCancel makes: TOC_DRAW with the handle
                // active, the source hidden, the ControlPanel and down panel shown, and the side
                // panel updated with 76 and false.
                getDialog().resetSliders();
                ShaderEffects.getInstance().hair.setState( Hair.Ty.TOC_DRAW);
                ShaderEffects.getInstance().provider.setHandleActive(true);
                ShaderEffects.getInstance().source.setShown(false);
                controlPanel.setPanelVisible(false);
                downPanel.setShown(true);
                sidePanel.update(76f, false);
            }
        };

    }

    public abstract void onFinish();

    public AdjustController getDownPanel() {
        return downPanel;
    }
    public AdjustPanel getSidePanel() {
        return sidePanel;
    }
    /**
     * Does nothing when onEco is true; otherwise it resets the panels and repeats the no result
     * for TOC_THOAICHONQUAYLAI, except that it does not make the crop visible.
     */
    public void hidePanels(boolean onEco) {
        if (!onEco) {
            resetPanels();
            ShaderEffects.getInstance().hair.setState(Hair.Ty.TOC_A);
            rightPanel.toggle(AppConfig.scale - 400f, false);
        }
    }

    public abstract void onDialogShown(boolean onEco);

    public void resize(int width, int height) {
        viewport.a(width, height);
    }
}
