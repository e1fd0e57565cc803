/*
 * Builds a skinned table holding two atlas images and two sliders, and attaches it to or removes
 * it from the stage passed to its constructor. Both sliders push their values into the shared
 * ShaderEffects provider through setBrushAlpha. They do so only while dragEnabled is true and the
 * shared hair state matches the slider: TOC_DRAW2 for opacitySlider, TOC_DRAW for sizeSlider.
 * setPanelVisible keeps dragEnabled in step with showing or hiding, and layoutPanel chooses which
 * arrangement of sliders and images the table holds.
 */
package photo.smile.hair.changer.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import photo.smile.hair.changer.Hair;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.shader.ShaderEffects;

public class ControlPanel extends Table {

    /**
     * Returns false from touchDown, so under scene2d rules this listener does not take over the
     * touch.
     */
    protected InputListener clickBlocker = new InputListener() {
        @Override
        public boolean touchDown (InputEvent event, float x, float y, int p, int b) {
            event.a();
            return false;
        }
    };

    private Stage parentGroup;
    /**
     * Stays false until setPanelVisible(false) shows the panel; both slider listeners return early
     * while it is false.
     */
    private boolean dragEnabled = false;
    Image echangeButton;
    Image elistButton;
    public Slider opacitySlider;
    public Slider sizeSlider;

    public ControlPanel(Stage parent)  {
        super(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        parentGroup = parent;
        b(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int p, int b) {
                event.j();
                return super.touchDown(event, x, y, p, b);
            }
        });
        echangeButton = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("echange"));
        elistButton = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("elist"));
        // Vertical slider from 0 to 1 in steps of 0.01, starting at 1.
        opacitySlider = new Slider(0f, 1f, .01f, true, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        opacitySlider.i(1f);
        opacitySlider.b(new ActorGestureListener() {
            @Override
            public void c(InputEvent event, float x, float y, int pointer, int button) {
                super.c(event, x, y, pointer, button);
                // Forwards the value only when the panel is shown and the hair state is TOC_DRAW2,
                // passing true as the second argument where the size slider passes false.
                if (!dragEnabled || ShaderEffects.getInstance().hair.getState() != Hair.Ty.TOC_DRAW2) return;
                ShaderEffects.getInstance().provider.setBrushAlpha(opacitySlider.S(), true);
            }
        });
        sizeSlider =new Slider(5f, 10f, .5f, false, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        sizeSlider.i(8f);
        sizeSlider.b(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event,
                                  Actor actor) {
                if (!dragEnabled || ShaderEffects.getInstance().hair.getState() != Hair.Ty.TOC_DRAW) return;
                // Scaled by 0.1, so the 5 to 10 range reaches the provider as 0.5 to 1.0; the
                // starting value 8 sends 0.8.
                ShaderEffects.getInstance().provider.setBrushAlpha(sizeSlider.S()*0.1f, false);
            }
        });
        layoutPanel(true);
    }
    public void showOn(Stage parent) {
        j();
        c(clickBlocker);
        parent.a(this);
    }
    public Slider getOpacitySlider() {
        return opacitySlider;
    }

    public void hideFrom(Stage parent) {
        I();
    }

    /**
     * True turns slider forwarding off before hiding; false turns it on only after showing, so the
     * sliders cannot act while the panel is off the stage.
     */
    public void setPanelVisible(boolean onEco) {
        if (onEco) {
            dragEnabled = false;
            hideFrom(parentGroup);
        }
        else {
            showOn(parentGroup);
            dragEnabled = true;
        }
    }
    /**
     * The true branch, which the constructor uses, holds echangeButton, sizeSlider and
     * elistButton; the false branch holds only opacitySlider.
     */
    public void layoutPanel(boolean onEco) {
        if (onEco) {
            e(240f, 60f);
            c(- A()/2, -45f - o() + 400f);
            N();
            e(echangeButton).a(35f, 35f);
            e(sizeSlider).a(240f, 55f);
            e(elistButton).a(35f, 35f);

        } else {
            e(55f, 240f);
            c(-AppConfig.maxWidth/2, 100f);
            N();
            e(opacitySlider).a(55f, 240f);
        }
    }
}
