/*
 * Shows a loading label on an 800 by 800 ExtendViewport stage and, once runLoadingSequence is
 * called, steps it through five timed updates that rewrite the trailing dots. Two of those steps
 * also drive work elsewhere: the second calls centerCropBox on the shared ShaderEffects provider,
 * and the fourth calls game.advance. After the sequence, the menu screen rebinds its button
 * textures and the app shows the menu.
 */
package photo.smile.hair.changer.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import photo.smile.hair.changer.Hair;
import photo.smile.hair.changer.engine.util.MenuActions;
import photo.smile.hair.changer.engine.util.Strings;
import photo.smile.hair.changer.shader.Assets;
import photo.smile.hair.changer.shader.ShaderEffects;

public class ProgressScreen implements Screen {

    private Hair hair;
    private MenuActions game;
    private Viewport viewport;
    private Stage stage;
    private Label messageLabel;

    public ProgressScreen(final Hair hair, final MenuActions game, Assets assets) {
        this.hair = hair;
        this.game = game;
        viewport = new ExtendViewport(800, 800);
        stage = new Stage();
        stage.setViewport(viewport);
        // The label starts with five dots, the same text the last step writes, so it looks
        // unchanged between the start and the end of a cycle.
        messageLabel = new Label(Strings.loading + ".....", assets.manager.a(assets.skinPath, Skin.class));
        final Actor messageActor = messageLabel;
        messageActor.c(-messageActor.A() / 2, -messageLabel.o() / 2);
        messageActor.b(messageActor.A() / 2, messageLabel.o() / 2);
        stage.a(messageLabel);
        viewport.a();
        Gdx.input.a(true);
    }

    private void drawStage(float delta) {
        stage.act(delta);
        stage.s();
    }

    private void clearScreen() {
        Gdx.f.a(0.1f, 0.1f, 0.1f, 1);
        Gdx.f.t(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void a() {
        // hidden once, from inside this stage's act: dispose it after this frame
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                stage.a();
            }
        });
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

    public void runLoadingSequence() {
        // Each of the five steps pairs 0.5f with an action that returns true, so each action runs
        // once per pass; the dot count goes 1, 2, 3, 4, 5.
        final SequenceAction dots =
            new SequenceAction(Actions.a(0.5f, new Action() {
                @Override
                public boolean act(float delta) {
                    messageLabel.a(Strings.loading + ".");
                    return true;
                }
            }), Actions.a(0.5f, new Action() {
                @Override
                public boolean act(float delta) {
                    messageLabel.a(Strings.loading + "..");
                    // The crop runs at the second step, so it has already happened by the time
                    // game.advance is called at the fourth.
                    ShaderEffects.getInstance().provider.centerCropBox();
                    return true;
                }
            }), Actions.a(0.5f, new Action() {
                @Override
                public boolean act(float delta) {
                    messageLabel.a(Strings.loading + "...");
                    return true;
                }
            }), Actions.a(0.5f, new Action() {
                @Override
                public boolean act(float delta) {
                    game.advance();
                    messageLabel.a(Strings.loading + "....");
                    return true;
                }
            }), Actions.a(0.5f, new Action() {
                @Override
                public boolean act(float delta) {
                    messageLabel.a(Strings.loading + ".....");

                    return true;
                }
            }));
        // The final action comes after the wrapped dots sequence; it rebinds the menu's button
        // textures before showMenu, so the sprites already hold the new regions when the menu
        // appears.
        messageLabel.a(Actions.a(
            Actions.a(1, dots),
            new Action() {
                @Override
                public boolean act(float delta) {
                    hair.getMenuScreen().loadButtonTextures();
                    hair.showMenu();
                    return true;
                }
            }));
    }
}
