/*
 * Runs the app's screens. create sets the shared AppConfig values from the host, starts loading
 * assets and shows a splash screen. When the splash finishes, it switches to a ProgressScreen,
 * builds the menu and hair screens, and starts the progress screen's loading sequence. state holds
 * the current phase as a Ty value: showMenu and restoreState set it to A, and other code moves it
 * with setState. menuScreen and hairScreen stay null until the splash finishes, so showMenu,
 * restoreState, setPhoto and getMenuScreen depend on that callback having run.
 */
package photo.smile.hair.changer;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.engine.util.MenuActions;
import photo.smile.hair.changer.screen.HairScreen;
import photo.smile.hair.changer.screen.MenuScreen;
import photo.smile.hair.changer.screen.ProgressScreen;
import photo.smile.hair.changer.screen.SplashScreen;
import photo.smile.hair.changer.shader.Assets;

public class Hair extends Game {

    public enum Ty {
        LOADING, A, THOAICHON3, C1, C2, CBA1, CBA2,
        TOC_A, TOC_DRAW, TOC_DRAW2, TOC_LAYMAUVE, TOC_SHADERFINAL,
        TOC_THOAICHONDAU, TOC_THOAICHONDI, TOC_THOAICHONGIUABANVE, TOC_THOAICHONQUAYLAI,
        TOC_THOAICHONTRONGBANVE, TOC_THOAIS, TOC_THOAIVECUTANH
    }

    private final MenuActions host;
    /**
     * volatile, so a read on another thread, such as a test polling getState, sees the latest
     * write.
     */
    private volatile Ty state;
    private Assets assets;
    private MenuScreen menuScreen;
    private HairScreen hairScreen;

    public Hair(MenuActions host) {
        this.host = host;
    }

    @Override
    public void create() {
        state = Ty.LOADING;
        // Banner height scaled into an 800-unit-tall space; the Math.max guards a reported height
        // of 0. Example: banner 100 px on a 1600 px screen gives 100 * 800 / 1600 = 50.
        AppConfig.scale = host.getBannerHeight() * 800f / Math.max(1, Gdx.graphics.getHeight());
        AppConfig.textureSize = host.getMaxImageSize();
        // True for SDK 23 and up, false for 22 and below.
        AppConfig.muted = host.getSdkVersion() > 22;
        assets = new Assets();
        assets.load();
        setScreen(new SplashScreen() {
            @Override
            public void onSplashFinished() {
                assets.manager.q();
                assets.uiManager.q();
                ProgressScreen progress = new ProgressScreen(Hair.this, host, assets);
                setScreen(progress);
                // Both screens are assigned after the progress screen is shown and before
                // runLoadingSequence is called, so they exist for anything that sequence leads to.
                scheduleFinish();
                menuScreen = new MenuScreen(Hair.this, host, assets);
                hairScreen = new HairScreen(Hair.this, host, assets);
                progress.runLoadingSequence();
            }
        });
    }

    /**
     * Returns the same field as getState.
     */
    public Ty getType() {
        return state;
    }

    public Ty getState() {
        return state;
    }

    public void setState(Ty state) {
        this.state = state;
    }

    public MenuScreen getMenuScreen() {
        return menuScreen;
    }

    public void showMenu() {
        state = Ty.A;
        setScreen(menuScreen);
        menuScreen.showMenu(0);
    }

    public void restoreState() {
        state = Ty.A;
        // setPhoto releases the menu's assets when it leaves the menu, so the button textures are
        // loaded again before the menu becomes the screen.
        menuScreen.loadButtonTextures();
        setScreen(menuScreen);
        menuScreen.fadeOutMenu();
    }

    public void setPhoto(Texture texture, boolean flag) {
        menuScreen.releaseAssets();
        setScreen(hairScreen);
        // The texture is set before startIntro so the intro runs with the photo in place; flag is
        // passed on unchanged.
        hairScreen.getHairView().setTexture(texture, flag);
        hairScreen.startIntro();
    }
}
