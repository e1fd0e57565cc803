/*
 * A Table of five StyledButtons, each with a label from Strings and an icon from the first texture
 * atlas, that passes clicks on to five abstract callbacks implemented by subclasses. The
 * buttonsEnabled flag gates every callback. When toggle starts a close, it clears the flag at
 * once, and it sets the flag again only when the opening sequence finishes, so taps during either
 * animation do nothing. Closing runs an animated step, then the touchBlocker step, then
 * detachFrom. Opening calls attachTo first and animates afterwards. The skin and atlas both come
 * from the asset manager of the ShaderEffects singleton.
 */
package photo.smile.hair.changer.adjust;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.engine.util.Strings;
import photo.smile.hair.changer.engine.widget.StyledButton;

public abstract class EditorPanel extends Table {
    private Stage parentGroup;

    private StyledButton backButton;
    private StyledButton colorButton;
    private StyledButton endButton;
    private StyledButton adjustButton;
    private StyledButton nutButton;

    /**
     * Gates all five click callbacks. It starts true, so the buttons respond straight after
     * construction; in ToolbarTable the same flag starts false.
     */
    private boolean buttonsEnabled = true;

    /**
     * Used by attachTo and by the close sequence. Its touchDown returns false, so in scene2d it
     * never claims the touch, and later touchUp or drag events for that pointer are not routed to
     * it.
     */
    protected InputListener touchBlocker = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.a();
            return false;
        }
    };

    public EditorPanel(Stage parent) {
        super(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));

        parentGroup = parent;

        a(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("default-pane"));

        // todo: some clever logic to determine button width and padding
        d(10, 10, 10, 10);
        // getWidth and getHeight return ints, so the multiply and divide are integer math before
        // the result widens to float. For example, a 1080x1920 screen gives 1080*800/1920 = 450,
        // the screen width expressed in a space 800 units tall.
        float w = Gdx.graphics.getWidth() * 800 / Gdx.graphics.getHeight();
        float h = 90;
        e(w, h);
        // The 400 subtracted here is half of the 800-unit height used for w.
        c(-A()/2f, AppConfig.scale -400);

        b(new InputListener());

        backButton = new StyledButton(Strings.back, new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("back"))));
        colorButton = new StyledButton(Strings.monoLabel, new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("color"))));
        endButton = new StyledButton(Strings.save, new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("end"))));
        adjustButton = new StyledButton(Strings.fxLabel, new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("adjust"))));
        nutButton = new StyledButton(Strings.home, new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("nut"))));

        backButton.d(AppConfig.zoomMax, 0, 0, 0);
        colorButton.d(AppConfig.zoomMax, 0, 0, 0);
        endButton.d(AppConfig.zoomMax, 0, 0, 0);
        adjustButton.d(AppConfig.zoomMax, 0, 0, 0);
        nutButton.d(AppConfig.zoomMax, 0, 0, 0);

        backButton.b(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                if (buttonsEnabled) onBack();
            }
        });

        colorButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                if (buttonsEnabled) onColor();
            }
        });

        // Both branches still require buttonsEnabled, and onEnd is skipped entirely in the debug,
        // non-fullscreen case.
        endButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                if (buttonsEnabled) {

                    // debug builds outside fullscreen hand the action to the host
                    if (AppConfig.debug && !AppConfig.fullscreen) {

                        ShaderEffects.getInstance().host.advance();

                    } else {

                        onEnd();
                    }
                }
            }
        });

        adjustButton.b(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                if (buttonsEnabled) onAdjust();
            }
        });

        nutButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                if (buttonsEnabled) onNut();
            }
        });

        // equal col width
        int colWidth = AppConfig.maxWidth / 5;
        // The column width uses integer division, so maxWidth 722 gives 144 per column. Cells are
        // added in the order back, color, adjust, end, nut, which differs from the order of the
        // fields.
        e(backButton).a(colWidth, h);
        e(colorButton).a(colWidth, h);
        e(adjustButton).a(colWidth, h);
        e(endButton).a(colWidth, h);
        e(nutButton).a(colWidth, h);

        // Construction ends with the same call that attachTo ends with, so the panel reaches
        // parentGroup without any toggle.
        parentGroup.a(this);
    }

    private void attachTo(Stage group)
    {
        j();
        c(touchBlocker);
        group.a(this);
    }

    private void detachFrom(Stage group)
    {
        I();
    }

    /**
     * close=true hides the panel and close=false shows it, and duration is passed to the animated
     * step in both cases. The flag changes bracket the animation, so a click during either
     * animation is ignored.
     */
    public void toggle(float duration, boolean close) {

        SequenceAction seq;
        if (close) {

            buttonsEnabled = false;
            // detachFrom runs only as the last action of the sequence, after the animated step and
            // the touchBlocker step, so the panel stays in parentGroup while it animates.
            seq = Actions.a(Actions.a(B(), duration, AppConfig.zoomSpeed, Interpolation.e_3), Actions.a(touchBlocker, true), new Action() {

                @Override
                public boolean a(float delta)
                {
                    detachFrom(parentGroup);
                    return true;
                }
            });

        } else {

            // Attaching comes first so the panel is already in parentGroup for the whole opening
            // animation; the buttons are re-enabled only by the final step.
            attachTo(parentGroup);
            seq = Actions.a(Actions.a(B(), duration, AppConfig.zoomSpeed, Interpolation.e_3), new Action() {

                @Override
                public boolean a(float delta)
                {
                    buttonsEnabled = true;
                    return true;
                }
            });
        }

        a(seq);
    }

    /**
     * Subclasses supply these. Each is called from its button's click listener only while
     * buttonsEnabled is true, and onEnd is also skipped in the debug, non-fullscreen case.
     */
    public abstract void onBack();
    public abstract void onNut();
    public abstract void onColor();
    public abstract void onAdjust();
    public abstract void onEnd();
}
