/*
 * Builds a scene2d menu on an ExtendViewport that is AppConfig.maxWidth wide and 800 high: a
 * background image, a top table with two labels and the smile and continue buttons, and a bottom
 * table with the camera and gallery buttons. Every button is guarded by the inputEnabled flag: a
 * click clears it, calls into MenuActions, then queues an action that sets it again. The flag and
 * the stage's role as input processor are turned on only when a queued action completes, either in
 * showMenu or fadeOutMenu. loadButtonTextures rebinds the existing sprites after the UI assets are
 * loaded again, so the images need not be rebuilt.
 */
package photo.smile.hair.changer.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import photo.smile.hair.changer.Hair;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.engine.util.MenuActions;
import photo.smile.hair.changer.engine.util.Strings;
import photo.smile.hair.changer.shader.Assets;

public class MenuScreen implements Screen {

    /**
     * Starts false, so every button ignores clicks until showMenu or fadeOutMenu has completed its
     * queued action.
     */
    private boolean inputEnabled = false;

    private Viewport viewport;
    private Stage stage;

    private MenuActions hairGame;
    private Assets context;
    
    private Sprite backgroundTexture;
    private Image background;
    private Sprite galleryTexture;
    private Image galleryButton;
    private Sprite cameraTexture;
    private Image cameraButton;
    private Sprite smileTexture;
    private Image smileButton;
    private Sprite continueTexture;
    private Image continueButton;

    public MenuScreen(Hair hair, MenuActions hairGame, Assets context) {
        this.hairGame = hairGame;
        this.context = context;
        // World height is fixed at 800 and width comes from AppConfig.maxWidth; ExtendViewport
        // keeps the aspect ratio by extending the world on one axis instead of stretching.
        viewport = new ExtendViewport(AppConfig.maxWidth, 800);
        // The stage is subclassed only to catch the Back key: it opens the exit dialog and still
        // returns the parent's result, so the key keeps going through normal stage handling.
        stage = new Stage() {
            @Override
            public boolean c(int keycode) {
                if (keycode == Keys.BACK) {
                    hairGame.showExitDialog();
                }
                return super.c(keycode);
            }
        };
        stage.setViewport(viewport);
        backgroundTexture = new Sprite(context.getUiManager().a(context.blueImagePath, Texture.class));
        background = new Image(backgroundTexture);
        backgroundTexture.e().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.e(800.0f, 800.0f);
        final Actor backgroundActor = background;
        backgroundActor.c(-backgroundActor.A() / 2, -background.o() / 2);
        backgroundActor.b(backgroundActor.A() / 2, background.o() / 2);
        Table topTable = new Table(context.getManager().a(context.skinPath, Skin.class));
        // Both tables take the skin's "den" entry, and their second e() values come from
        // AppConfig.frameDelay: five times it minus 15 for the top table and four times it for the
        // bottom table. With a frameDelay of 40, these would be 185 and 160.
        topTable.a(context.getManager().a(context.skinPath, Skin.class).a("den"));
        topTable.c(1, 1, 1, 0.8f);
        topTable.e(AppConfig.maxWidth, AppConfig.frameDelay * 5 - 15);
        topTable.c(-topTable.A() / 2, 400 - topTable.o());
        Table bottomTable = new Table(context.getManager().a(context.skinPath, Skin.class));
        bottomTable.a(context.getManager().a(context.skinPath, Skin.class).a("den"));
        bottomTable.c(1, 1, 1, 0.8f);
        bottomTable.e(AppConfig.maxWidth, AppConfig.frameDelay * 4);
        bottomTable.c(-bottomTable.A() / 2, -400);
        Label contactLabel = new Label(Strings.contactTitle, context.getManager().a(context.skinPath, Skin.class));
        Label moreAppsLabel = new Label(Strings.moreAppsText, context.getManager().a(context.skinPath, Skin.class));
        contactLabel.d(Align.center);
        moreAppsLabel.d(Align.center);
        // Each button sprite is looked up by region name in the atlas at atlasPath2;
        // loadButtonTextures repeats these four lookups with the same names, so a renamed region
        // must change in both places.
        galleryTexture = new Sprite(context.getUiManager().a(context.atlasPath2, TextureAtlas.class).b("getgalery"));
        galleryButton = new Image(galleryTexture);
        // Scaling.fit keeps each icon's aspect ratio within whatever size its table cell gives it.
        galleryButton.setScaling(Scaling.fit);
        cameraTexture = new Sprite(context.getUiManager().a(context.atlasPath2, TextureAtlas.class).b("getcamera"));
        cameraButton = new Image(cameraTexture);
        cameraButton.setScaling(Scaling.fit);
        smileTexture = new Sprite(context.getUiManager().a(context.atlasPath2, TextureAtlas.class).b("smile"));
        smileButton = new Image(smileTexture);
        smileButton.setScaling(Scaling.fit);
        continueTexture = new Sprite(context.getUiManager().a(context.atlasPath2, TextureAtlas.class).b("cont"));
        continueButton = new Image(continueTexture);
        continueButton.setScaling(Scaling.fit);
        cameraButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Clearing the flag first turns repeated taps into no-ops until the re-enable
                // action below runs.
                if (inputEnabled) {
                    inputEnabled = false;
                    // When AppConfig.muted is false, the camera is used without a permission
                    // check; when it is true, checkPermissions(7) must return true first. In
                    // either path, a missing camera shows a toast instead of calling
                    // choosePhoto(2).
                    if (!AppConfig.muted) {
                        if (!hairGame.hasCamera()) {
                            hairGame.showToast(Strings.cameraUnavailable);
                        } else {
                            hairGame.choosePhoto(2);
                        }
                    } else if (hairGame.checkPermissions(7)) {
                        if (!hairGame.hasCamera()) {
                            hairGame.showToast(Strings.cameraUnavailable);
                        } else {
                            hairGame.choosePhoto(2);
                        }
                    }
                    // The action is queued whichever branch ran, including a refused permission or
                    // a missing camera, so the buttons never stay locked. It sets the flag and
                    // returns true, so it runs once; the photo buttons pass 0.4f here and the
                    // other two buttons pass 0.2f.
                    stage.a(Actions.a(Actions.b(0.4f), new Action() {
                        @Override
                        public boolean act(float delta) {
                            inputEnabled = true;
                            return true;
                        }
                    }));
                }
            }
        });
        galleryButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (inputEnabled) {
                    inputEnabled = false;
                    // Uses the same gate as the camera button, but the gallery path,
                    // choosePhoto(1), needs no camera check.
                    if (!AppConfig.muted || hairGame.checkPermissions(7)) {
                        hairGame.choosePhoto(1);
                    }
                    stage.a(Actions.a(Actions.b(0.4f), new Action() {
                        @Override
                        public boolean act(float delta) {
                            inputEnabled = true;
                            return true;
                        }
                    }));
                }
            }
        });
        // The smile and continue buttons only forward to openStore(false) and
        // shareOrContact(false), with no permission gate.
        smileButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (inputEnabled) {
                    inputEnabled = false;
                    hairGame.openStore(false);
                    stage.a(Actions.a(Actions.b(0.2f), new Action() {
                        @Override
                        public boolean act(float delta) {
                            inputEnabled = true;
                            return true;
                        }
                    }));
                }
            }
        });
        continueButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (inputEnabled) {
                    inputEnabled = false;
                    hairGame.shareOrContact(false);
                    stage.a(Actions.a(Actions.b(0.2f), new Action() {
                        @Override
                        public boolean act(float delta) {
                            inputEnabled = true;
                            return true;
                        }
                    }));
                }
            }
        });
        stage.a(background);
        stage.a(topTable);
        stage.a(bottomTable);
        topTable.e(moreAppsLabel).a(AppConfig.maxWidth / 3, 35);
        topTable.e(contactLabel).a(AppConfig.maxWidth / 3, 35).f();
        topTable.e(smileButton).a(AppConfig.maxWidth / 2, 100);
        topTable.e(continueButton).a(AppConfig.maxWidth / 2, 100).f();
        bottomTable.e(cameraButton).a(AppConfig.maxWidth / 2, 110);
        bottomTable.e(galleryButton).a(AppConfig.maxWidth / 2, 110).f();
        viewport.a();
        Gdx.input.a(true);
    }

    /**
     * Queued actions move forward only here, so the cooldowns and the show sequences progress only
     * while this screen is rendered.
     */
    private void drawStage(float delta) {
        stage.act(delta);
        stage.s();
    }

    private void clearScreen() {
        Gdx.f.a(0, 0, 0, 1);
        Gdx.f.t(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void a() {
        
    }

    @Override
    public void render(float delta) {
        clearScreen();
        drawStage(delta);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {
        viewport.a(width, height);
    }

    @Override
    public void show() {
    }

    /**
     * Disables the buttons, then queues a sequence whose last action loads the pending photo,
     * enables the buttons again and makes the stage the input processor. Until that action runs,
     * this call gives the stage no input.
     */
    public void showMenu(int tag) {
        inputEnabled = false;
        stage.a(Actions.a(
            Actions.a(0),
            Actions.c(0.5f),
            new Action() {
                @Override
                public boolean act(float delta) {
                    hairGame.loadPendingPhoto();
                    inputEnabled = true;
                    Gdx.input.setInputProcessor(stage);
                    return true;
                }
            })
        );
    }

    /**
     * After context.loadUi() and the UI manager's q() call, each region and the background texture
     * are fetched again and bound to the existing sprites, so the images already on the stage draw
     * the new data. The lookups must come after those two calls because they read from the same UI
     * manager; ProgressScreen calls this just before it shows the menu.
     */
    public void loadButtonTextures() {
        context.loadUi();
        context.uiManager.q();
        galleryTexture.a(context.getUiManager().a(context.atlasPath2, TextureAtlas.class).b("getgalery"));
        cameraTexture.a(context.getUiManager().a(context.atlasPath2, TextureAtlas.class).b("getcamera"));
        smileTexture.a(context.getUiManager().a(context.atlasPath2, TextureAtlas.class).b("smile"));
        continueTexture.a(context.getUiManager().a(context.atlasPath2, TextureAtlas.class).b("cont"));
        backgroundTexture.a(context.getUiManager().a(context.blueImagePath, Texture.class));
        galleryTexture.e().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        cameraTexture.e().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        smileTexture.e().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        continueTexture.e().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    /**
     * Works like showMenu, but passes 1 instead of 0.5f and does not load a pending photo; its
     * last action still enables input again and installs the stage.
     */
    public void fadeOutMenu() {
        inputEnabled = false;
        stage.a(Actions.a(
            Actions.a(0),
            Actions.c(1),
            new Action() {
                @Override
                public boolean act(float delta) {
                    inputEnabled = true;
                    Gdx.input.setInputProcessor(stage);
                    return true;
                }
            })
        );
    }
    /**
     * Acts on the same UI manager that the constructor and loadButtonTextures read from.
     */
    public void releaseAssets() {
        context.uiManager.p();
    }
}
