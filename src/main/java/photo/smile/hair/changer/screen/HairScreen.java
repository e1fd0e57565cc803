/*
 * Hosts the hair-editing view: each frame it runs clearScreen, then draws the hair view renderer
 * between two calls on the editor screen. It forwards resize, visibility, loading and progress
 * requests from the ViewControl interface to the editor screen or to the hair view's presenter.
 * The constructor sets up the shared ShaderEffects instance with this screen before it builds the
 * hair view and the editor, then makes the hair view the active renderer. Input is gathered into a
 * multiplexer of the editor, the hair view's model and its presenter, but that multiplexer takes
 * effect only when startIntro installs it.
 */
package photo.smile.hair.changer.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import photo.smile.hair.changer.Hair;
import photo.smile.hair.changer.core.buffer.AppContext;
import photo.smile.hair.changer.engine.util.MenuActions;
import photo.smile.hair.changer.engine.util.ViewControl;
import photo.smile.hair.changer.shader.Assets;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.ui2.HairEditorScreen;

public class HairScreen implements Screen, InputProcessor, ViewControl {

    private AppContext flow;
    private HairEditorScreen hairPreview;
    private HairChangerScreen hairView;
    private SizeRenderer renderer;
    private InputMultiplexer inputMultiplexer;
    private MenuActions game;

    public HairScreen(Hair hair, MenuActions game, Assets assets) {
        this.game = game;
        ShaderEffects.getInstance().setup(game, hair, this, assets);
        hairView = new HairChangerScreen(this, flow, hair);
        hairPreview = new HairEditorScreen(game, hair);
        // Render and resize reach the hair view only through this SizeRenderer reference, so
        // another implementation can take its place without changing either method.
        renderer = hairView;
        setupInput();
    }

    private void setupInput() {
        // The editor, the model and the presenter are passed to the multiplexer in that order; the
        // multiplexer is built here but is installed only in startIntro.
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.a(hairPreview);
        inputMultiplexer.a(hairView.getModel());
        inputMultiplexer.a(hairView.getPresenter());
        Gdx.input.a(true);
    }

    private void clearScreen() {
        Gdx.f.a(0.1f, 0.1f, 0.1f, 1);
        Gdx.f.t(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void a() {

    }

    @Override
    public void render(float delta) {
        clearScreen();
        // The hair view draws between the editor's p() and s() calls, so keep that order when
        // adding drawing here.
        hairPreview.p();
        renderer.render(delta);
        hairPreview.s();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {
        renderer.resize(width, height);
        hairPreview.resize(width, height);
    }

    @Override
    public void show() {
    }

    @Override
    public void setActive(boolean state) {
        hairPreview.slidePanels(state);
    }

    @Override
    public void setActiveAndVisible(boolean isHome, boolean active) {
        hairPreview.runLoadingTask(isHome, active);
    }

    @Override
    public boolean c(int keycode) {
        return false;
    }

    @Override
    public boolean a(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Reports every mouse move as handled, while every other input callback in this class returns
     * false.
     */
    @Override
    public boolean mouseMoved(int x, int y) {
        return true;
    }

    @Override
    public boolean b(int code) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    /**
     * Besides the two tagged Gdx.app calls, it calls game.loadPendingPhoto and returns false, so
     * the event is not reported as handled.
     */
    @Override
    public boolean a(int x, int y, int pointer, int button) {
        Gdx.app.c("java", Gdx.app.a() + "");
        Gdx.app.c("native", Gdx.app.c() + "");
        game.loadPendingPhoto();
        return false;
    }

    @Override
    public boolean b(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public void setProgress(int step) {
        hairPreview.applyHairStep(step);
    }

    public void startIntro() {
        // The anonymous action shows the banner and unpauses the game, then returns true so it
        // ends after running once.
        hairPreview.a(Actions.a(Actions.b(1), new Action() {
            @Override
            public boolean act(float delta) {
                game.setBannerVisible(true);
                game.setPaused(false);
                return true;
            }
        }));
        // The multiplexer is installed at once, without waiting for the queued action above.
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void setShownAnimated(boolean flag, boolean animated) {
        // Only flag and animated vary here; the first and fourth arguments to setupRender are
        // always true.
        hairView.getPresenter().setupRender(true, flag, animated, true);
    }

    @Override
    public void dismiss() {
        hairPreview.runLoadingAnimation();
    }

    @Override
    public void setShown(boolean shown) {
        // Toggles only the presenter's input; the editor screen is left as it is.
        hairView.getPresenter().setInputEnabled(shown);
    }

    public HairChangerScreen getHairView() {
        return hairView;
    }

}
