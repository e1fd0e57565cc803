/*
 * Shows a logo loaded from Strings.splashImage on an 800 by 800 ExtendViewport stage. A
 * stage-level action sequence queued in the constructor ends by calling the abstract
 * onSplashFinished, which a subclass implements; because actions advance in drawStage, the call
 * happens from inside render. scheduleFinish later disposes of the stage and the logo texture
 * after a chain of deferred re-posts.
 */
package photo.smile.hair.changer.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import photo.smile.hair.changer.engine.util.Strings;

public abstract class SplashScreen implements Screen {

    private Viewport viewport;
    private Stage stage;
    private Texture logo;

    public SplashScreen() {
        viewport = new ExtendViewport(800, 800);
        stage = new Stage();
        stage.setViewport(viewport);
        logo = new Texture(Strings.splashImage);
        final Actor logoImage = new Image(logo);
        logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        logoImage.c(-logoImage.A() / 2, -logoImage.o() / 2 + 50.0f);
        logoImage.b(logoImage.A() / 2, logoImage.o() / 2);
        // The last action calls onSplashFinished and returns true, so the sequence ends there
        // instead of calling it again on each frame.
        stage.a(Actions.a(Actions.a(0.0f), Actions.c(0.5f), Actions.b(1.5f), new Action() {
            @Override
            public boolean act(float delta) {
                onSplashFinished();
                return true;
            }
        }));
        stage.a(logoImage);
        viewport.a();
        Gdx.input.a(true);
    }

    private void drawStage(float delta) {
        stage.act(delta);
        stage.s();
    }

    private void clearScreen() {
        Gdx.f.a(0.4f, 1, 0.2f, 1);
        Gdx.f.t(GL20.GL_COLOR_BUFFER_BIT);
    }

    public abstract void onSplashFinished();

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

    public void scheduleFinish() {
        // Re-posts itself 35 times before disposing the stage and the logo texture.
        Gdx.app.postRunnable(new Runnable() {
            // Holds the runnable itself, so run can post the same instance again and keep its
            // remaining count across posts.
            private final Runnable self = this;
            private int remaining = 35;
            @Override
            public void run() {
                // Tracing the count: run sees 35, 34, down to 1 and re-posts each time, 35
                // re-posts in all; on the 36th run remaining is 0, the check fails and disposal
                // goes ahead.
                if (remaining-- > 0) {
                    Gdx.app.postRunnable(self); return;
                }
                stage.a();
                logo.a();
            }
        });
    }
}
