/*
 * Slider variant built from the shared skin held by ShaderEffects. Each instance gets its own
 * SliderStyle whose knob is the skin region "default-slider-knob". A dialog later calls one of
 * three methods to set the track background. Each of those methods builds a fresh drawable from
 * the same region "vohinh" and stores it as the background of the R_2() result.
 */
package photo.smile.hair.changer.panel.slider;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import photo.smile.hair.changer.shader.ShaderEffects;

public class HairSlider extends Slider {

    /**
     * A fresh style for each slider, not one read from the skin; only its knob is filled in here.
     */
    private SliderStyle knobStyle = new SliderStyle();

    public HairSlider(float min, float max, float stepSize, boolean vertical, Skin skin) {
        super(min, max, stepSize, vertical, skin);
        knobStyle.knob = new TextureRegionDrawable(new TextureRegion(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class)
                .d("default-slider-knob")));
        a(knobStyle);

        b(true);
    }

    public void applyBackgroundFirst() {
        R_2().background = new TextureRegionDrawable(new TextureRegion(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class)
                .d("vohinh")));
    }


    public void applyBackgroundSecond() {
        R_2().background = new TextureRegionDrawable(new TextureRegion(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class)
                .d("vohinh")));
    }


    public void applyBackgroundThird() {
        R_2().background = new TextureRegionDrawable(new TextureRegion(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class)
                .d("vohinh")));
    }

}
