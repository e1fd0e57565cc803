/*
 * A dialog strip with one reset button. While active, a tap hides the strip through
 * setActive(true) and then calls provider.resetBrush. It uses ActionPanel's inverted setActive
 * protocol: false shows the strip and enables the button, and true disables the button and hides
 * the strip. show and hide are public, but only setActive changes the active flag.
 */
package photo.smile.hair.changer.panel;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.engine.widget.DialogWindow;

public class ResetPanel extends Table {

    /**
     * Added on every show. Returning false from touchDown leaves the rest of the touch gesture
     * unclaimed by this listener.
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
     * Starts false, so the reset button does nothing until setActive(false) has run.
     */
    private boolean active = false;

    private DialogWindow resetButton;

    public ResetPanel(Stage hostContainer) {
        super(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        this.host = hostContainer;
        this.a(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("dialogmoi"));




        this.e(AppConfig.maxWidth, AppConfig.frameDelay*2);

        this.c(-this.A() / 2, AppConfig.scale + 90 + AppConfig.zoomMax - 400);

        this.c(true);

        // A listener on the panel itself. It calls event.j() and then returns ClickListener's own
        // touchDown result, so the panel still tracks the press.
        this.b(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.j();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        resetButton = new DialogWindow(new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("reset"))));
        new DialogWindow(new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.get(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("cancel"))));


        // setActive(true) clears active before resetBrush runs, so a second tap on the button
        // while it is still reachable is ignored.
        resetButton.b(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (active) {
                	setActive(true);
                	ShaderEffects.getInstance().provider.resetBrush();
                }
            }
        });


        // The only cell in the strip: the reset button at half of AppConfig.maxWidth, with
        // AppConfig.zoomStep as its second argument.
        Cell cell3 = this.e(resetButton);
        cell3.a(AppConfig.maxWidth/2, AppConfig.zoomStep);
    }

	/**
	 * Calling show directly does not set active, so a strip shown this way displays a reset button
	 * that ignores taps.
	 */
	public void show(Stage host) {
        this.j();
        this.c(blocker);
        host.a(this);
    }
    

    public void hide(Stage host) {
        this.I();
    }


    // true hides the panel; false shows it and enables the reset button
    public void setActive(boolean active) {
        if (active) {
            this.active = false;
            this.hide(host);
        } else {
            this.show(host);
            this.active = true;
        }
    }


}
