/*
 * A panel of brush settings. It has a size slider and an intensity slider, each with an icon,
 * above a nested BlendPanel. Size changes go to provider.setBrushSize on every slider change while
 * active. Intensity goes to source.setProgress only from a gesture callback. The intensity
 * slider's upper bound is fixed at construction from AppConfig.textureSize. The panel uses the
 * same inverted setActive protocol as ResetPanel, and it exposes isActive and getOverlayPanel for
 * callers.
 */
package photo.smile.hair.changer.panel;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.shader.ShaderEffects;

public class SliderPanel extends Table {

    /**
     * Added on every show. Its touchDown returns false, so this listener does not hold on to the
     * touch.
     */
    protected InputListener blocker = new InputListener() {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.a();
            return false;
        }
    };
    private Stage host;
    /**
     * Created once in the constructor and returned by getOverlayPanel. Its own active flag starts
     * true, so its labels respond whatever this panel's flag says, as long as AppConfig.locked is
     * false.
     */
    private BlendPanel overlayPanel;
    private boolean active = false;

    public Slider sizeSlider, intensitySlider;

    private Image detectIcon, fxIcon;

    public SliderPanel(Stage hostContainer) {
        super(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        this.host = hostContainer;
        this.a(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("dialogmoi"));

        this.e(AppConfig.maxWidth, 220);

        this.c(-this.A() / 2, AppConfig.scale + 90 + AppConfig.zoomMax - 400);

        this.c(true);

        // A listener on the panel itself that calls event.j() before ClickListener's own
        // touchDown, whose result it returns.
        this.b(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.j();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // BlendPanel is abstract but declares no abstract methods, so an empty anonymous subclass
        // is enough to build it. It gets the same host stage.
        overlayPanel = new BlendPanel(hostContainer) {
        };
        Table table = new Table();
        table.e(AppConfig.maxWidth, 100);


        detectIcon = new Image(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("detecth"));
        fxIcon = new Image(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("fx"));



        // A horizontal slider from 10 to 100 in steps of 1.
        sizeSlider = new Slider(10.f, 100.f, 1, false, ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        sizeSlider.i(20);
        // Fires on each change, dragging included. The provider gets S() cast to int, which
        // truncates any fraction.
        sizeSlider.b(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {

            	if(active)
            		ShaderEffects.getInstance().provider.setBrushSize((int) sizeSlider.S());
            }
        });


        // upper bound of the intensity slider depends on the texture size
        int maxx = 20;

        // Worked cases: textureSize 1301 gives 35, 1300 gives 30, 1050 gives 25, 999 gives 20, and
        // 500 gives 15. Every branch assigns maxx, so the initial 20 is always replaced.
        if(AppConfig.textureSize>1300) maxx =35; else {
            if(AppConfig.textureSize>=1100) maxx = 30; else
                if(AppConfig.textureSize>= 1000) maxx = 25;else
                    if(AppConfig.textureSize>= 700) maxx = 20;else {
                        maxx = 15;}


            }
        // A horizontal slider from 3 up to the maxx chosen above, in steps of 1.
        intensitySlider = new Slider(3.f, maxx, 1, false, ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        intensitySlider.i(5);
        // Unlike the size slider, intensity reaches source.setProgress only through this gesture
        // callback. A pointer index of 1 or higher is skipped, so a second finger on the slider
        // changes nothing.
        intensitySlider.b(new ActorGestureListener() {
            @Override
            public void c(InputEvent event, float x, float y, int pointer, int button) {
                super.c(event, x, y, pointer, button);
                if (pointer < 1 )

                	if(active)
                		ShaderEffects.getInstance().source.setProgress((int) intensitySlider.S());
            }
        });

        // The icon, size slider, icon and intensity slider are added with no row break, so all
        // four share one row of the inner table.
        table.e(detectIcon).a(35,35);


        Cell cell = table.e(sizeSlider);
        // Both sliders get AppConfig.maxWidth minus 2*frameDelay, so they are narrower than the
        // full panel width.
        cell.a(AppConfig.maxWidth -AppConfig.frameDelay*2, AppConfig.zoomStep);
        cell.b(5);
        cell.f();

        table.e(fxIcon).a(35,35);
        Cell cell2 = table.e(intensitySlider);
        cell2.a(AppConfig.maxWidth -AppConfig.frameDelay*2, AppConfig.zoomStep);
        cell2.b(5);
        cell2.f();


        // The slider row and then the nested BlendPanel go into this table with no row break
        // between them.
        Cell cell1 = this.e(table);
        cell1.a(AppConfig.maxWidth, 100);
        cell1.f();


        Cell cell3 = this.e(overlayPanel);
        cell3.a(AppConfig.maxWidth -AppConfig.frameDelay, AppConfig.zoomStep);
        cell3.a(20,5,20,5);
    }

	public void show(Stage host) {
        this.j();
        this.c(blocker);
        host.a(this);
    }
    
    /**
     * True only between setActive(false) and the next setActive(true). Calling show directly
     * leaves it unchanged.
     */
    public boolean isActive(){
    	return active;
    }

    public void hide(Stage host) {
        this.I();
    }
    
    /**
     * Returns the one instance built in the constructor, so callers can use select or
     * clearSelection on the labels this panel shows.
     */
    public BlendPanel getOverlayPanel(){
    	return overlayPanel;
    }

    // true hides the panel; false shows it and enables its sliders
    public void setActive(boolean active) {
        // The flag is cleared before hide, so slider changes made during or after hiding no longer
        // reach the provider or the source.
        if (active) {
            this.active = false;
            this.hide(host);
        } else {
            this.show(host);
            this.active = true;
        }
    }


}
