/*
 * An abstract dialog bar of four image buttons (back, xn, elist, go) whose clicks go to abstract
 * handlers that subclasses supply. The constructor takes the skin and the atlas from the
 * ShaderEffects singleton's asset manager, so those assets must be loaded before any panel is
 * built. The buttons and setActive share the private active flag. Clicks reach onBack, onClose,
 * onList and onGo only after setActive(false) has shown the panel and set the flag.
 * setActive(true) clears the flag and then hides the panel.
 */
package photo.smile.hair.changer.panel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.engine.widget.DialogWindow;

public abstract class ActionPanel extends Table {

    /**
     * Added to the panel on every show. Its touchDown returns false, so this listener does not
     * claim the touch for the rest of the gesture.
     */
    protected InputListener blocker = new InputListener() {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                 int button) {
            event.a();
            return false;
        }
    };
    private Stage host;
    /**
     * Starts false, so all four buttons ignore clicks until setActive(false) has run once.
     */
    private boolean active = false;

    /**
     * Public so that subclasses and callers can reach the button actors. Each one is built in the
     * constructor with a single click listener.
     */
    public DialogWindow backButton, xnButton, elistButton, goButton;

    public ActionPanel(Stage hostContainer) {
        super(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        this.host = hostContainer;
        this.a(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("dialogmoi"));
        this.d(10, 10, 10, 10);
        // The first argument is 800 scaled by the screen's width/height ratio, in int arithmetic.
        // For example, 1080x2340 gives 1080*800/2340 = 369.23, truncated to 369.
        this.e(Gdx.graphics.getWidth() * 800 / Gdx.graphics.getHeight(), 90);
        this.c(-this.A() / 2, AppConfig.scale +-400);
        this.b(new InputListener());




        // Each button takes a region from the atlas at atlasPath1 by name, so the regions back,
        // xn, elist and go must exist in that atlas.
        backButton = new DialogWindow(new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("back"))));
        xnButton = new DialogWindow(new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("xn"))));
        elistButton = new DialogWindow(new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("elist"))));
        goButton = new DialogWindow(new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("go"))));

        xnButton.f0().a(Color.E);

        xnButton.d(3* AppConfig.zoomMax,0,3*AppConfig.zoomMax,0);
        elistButton.d(3* AppConfig.zoomMax,0,3*AppConfig.zoomMax,0);
        backButton.d(3* AppConfig.zoomMax,0,3*AppConfig.zoomMax,0);
        goButton.d(3* AppConfig.zoomMax,0,3*AppConfig.zoomMax,0);


        // Each of the four listeners runs super.clicked first and then checks active, so a click
        // that arrives while the flag is false is dropped rather than queued.
        xnButton.b(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (active) {
                    onClose();
                }
            }
        });



        elistButton.b(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (active) {
                    onList();
                }
            }
        });

        backButton.b(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (active) {
                    onBack();
                }
            }
        });
        goButton.b(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (active) {
                	onGo();
                }
            }
        });

        // The buttons go into one row in the order back, xn, elist, go. Each cell gets
        // AppConfig.maxWidth/4 and 90, so the four together add up to maxWidth.
        this.e(backButton).a(AppConfig.maxWidth/4,90);
        this.e(xnButton).a(AppConfig.maxWidth/4,90);
        this.e(elistButton).a(AppConfig.maxWidth/4,90);
        this.e(goButton).a(AppConfig.maxWidth/4,90);



    }

	/**
	 * The host parameter shadows the field, and setActive passes the field in. The same blocker
	 * instance is reused on every call.
	 */
	private void show(Stage host) {
        this.j();
        this.c(blocker);
        host.a(this);
    }

    private void hide(Stage host) {
        this.I();
    }


    // true hides the panel; false shows it and enables its buttons
    public void setActive(float touchX, boolean active) {

        // The flag is cleared before hide and set only after show returns. A click handled between
        // those steps therefore finds the panel inactive.
        if(active){
            this.active = false;
            hide(host);

        }else{
            this.show(host);
            this.active = true;
        }



    }

	/**
	 * Each handler is called only from its own button's listener, and only while active is true.
	 */
	public abstract void onClose();
	public abstract void onList();
	public abstract void onGo();
	public abstract void onBack();

}
