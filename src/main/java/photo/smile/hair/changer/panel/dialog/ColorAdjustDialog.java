/*
 * A window for picking a hair color: three sliders tint a preview swatch, and tapping the swatch
 * sends that tint to the shared effects provider and removes the window. The sliders and the
 * preview act as shared state. The hue listener recolors an icon in the tone row and sets the tone
 * slider back to zero. The tone listener reads the hue slider each time it runs. The closed flag
 * records whether the window is on the stage, and setOpen is the only method that changes it.
 */
package photo.smile.hair.changer.panel.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.engine.util.ColorUtils;
import photo.smile.hair.changer.panel.slider.HairSlider;

public abstract class ColorAdjustDialog extends Window {

    private WidgetGroup hueGroup;

    private WidgetGroup brightnessGroup;

    private HairSlider hueSlider;

    private HairSlider brightnessSlider;

    private HairSlider saturationSlider;

    private Image previewImage;

    private Stack previewGroup;

    private Image hueIcon;

    private Image bwIcon;

    private Image dentrangIcon;

    private Image whiteIcon;

    private WidgetGroup toneGroup;

    private Stage stage;

    /**
     * Returning false from touchDown means scene2d will not send the rest of that touch, such as
     * its drag or release, to this listener.
     */
    protected InputListener inputBlocker = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.a();
            return false;
        }
    };

    /**
     * True only while the dialog is shown through setOpen(false); it starts false because nothing
     * has shown the dialog yet.
     */
    private boolean closed = false;

    public ColorAdjustDialog(Stage stage) {
        super("", ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));

        this.stage = stage;

        b0().d(1);

        a(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("dialogmoi"));


        e(AppConfig.maxWidth, 260);
        c(-A() / 2.0F, AppConfig.scale + 90.0F + AppConfig.zoomMax - 400.0F);
        e(false);
        d(2);

        c(true);
        b(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.j();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // Hue and brightness run from 0 to 100 in steps of 1, while tone runs from -100 to 100, so
        // its zero sits mid-track. All three take the skin from the shared asset manager.
        hueSlider = new HairSlider(0F, 100F, 1F, false, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        brightnessSlider = new HairSlider(0F, 100F, 1F, false, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        saturationSlider = new HairSlider(-100F, 100F, 1F, false, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));

        hueSlider.applyBackgroundFirst();
        brightnessSlider.applyBackgroundSecond();
        saturationSlider.applyBackgroundThird();

        hueSlider.i(0F);
        brightnessSlider.i(50F);
        saturationSlider.i(0F);

        // previewImage is the swatch that every listener below recolors and that the click handler
        // reads.
        previewImage = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("xn"));

        hueGroup = new WidgetGroup();
        previewGroup = new Stack();
        brightnessGroup = new WidgetGroup();
        toneGroup = new WidgetGroup();

        hueIcon = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("hue"));
        bwIcon = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("bw"));
        dentrangIcon = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("dentrang"));
        whiteIcon = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("white"));

        previewGroup.c(previewImage);

        previewImage.a(Scaling.fit);
        previewImage.a(Color.E);

        hueGroup.c(hueIcon);
        hueGroup.c(hueSlider);
        hueSlider.e(AppConfig.maxWidth - AppConfig.frameDelay , AppConfig.frameDelay * 2);
        hueIcon.e(AppConfig.maxWidth - AppConfig.frameDelay , 8);
        hueIcon.c(0 , 21);

        brightnessGroup.c(bwIcon);
        brightnessGroup.c(brightnessSlider);
        brightnessSlider.e(AppConfig.maxWidth - AppConfig.frameDelay , AppConfig.frameDelay * 2);
        bwIcon.e(AppConfig.maxWidth - AppConfig.frameDelay , 8);
        bwIcon.c(0 , 21);

        toneGroup.c(whiteIcon);
        toneGroup.c(dentrangIcon);
        toneGroup.c(saturationSlider);
        saturationSlider.e(AppConfig.maxWidth - AppConfig.frameDelay , AppConfig.frameDelay * 2);
        dentrangIcon.e(AppConfig.maxWidth - AppConfig.frameDelay , 8);
        dentrangIcon.c(0 , 21);
        whiteIcon.e(AppConfig.maxWidth - AppConfig.frameDelay , 8);
        whiteIcon.c(0 , 21);
        whiteIcon.c(1, 0, 0, 1);

        Cell previewCell = e(previewGroup);
        previewCell.a((AppConfig.maxWidth - AppConfig.frameDelay) / 3, AppConfig.frameDelay *2);
        previewCell.b(AppConfig.zoomMax);
        previewCell.a(18);
        previewCell.f();

        Cell hueCell = e(hueGroup);
        hueCell.a(AppConfig.maxWidth  - AppConfig.frameDelay, AppConfig.frameDelay * 2);
        hueCell.f();

        Cell toneCell = e(toneGroup);
        toneCell.a(AppConfig.maxWidth  - AppConfig.frameDelay, AppConfig.frameDelay * 2);
        toneCell.f();

        Cell brightnessCell = e(brightnessGroup);
        brightnessCell.a(AppConfig.maxWidth  - AppConfig.frameDelay, AppConfig.frameDelay * 2);
        brightnessCell.f();

        // Positive values fade the hue toward white, negative values darken it toward black.
        saturationSlider.b(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                float[] color;
                // Worked example: a reading of 40 gives saturation (100 - 40) / 100 = 0.6 at full
                // value, which is a paler tint. A reading of -40 gives value (-40 + 100) / 100 =
                // 0.6 at full saturation, which is a darker one. A reading of 0 takes the first
                // branch and yields the pure hue.
                if (saturationSlider.S() >= 0) {
                    float saturation = (100 - saturationSlider.S()) / 100.0f;
                    // The hue fraction is recomputed from the hue slider on every change, so the
                    // tone always builds on the hue selected at that moment.
                    float hue = hueSlider.S() / hueSlider.P();
                    color = new float[3];
                    ColorUtils.hsvToRgb(hue, saturation, 1f, color);
                }else{
                    float value = (saturationSlider.S() + 100) / 100.0f;
                    float hue = hueSlider.S() / hueSlider.P();
                    color = new float[3];
                    ColorUtils.hsvToRgb(hue, 1f, value, color);
                }
                // The three computed channels go to the preview with a fixed fourth component of
                // 1.0.
                previewImage.c(color[0],color[1],color[2],1.0f);
            }
        });


        hueSlider.b(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // Full saturation and value give the undiluted hue. The tone slider then receives
                // 0F, the same reading it starts with, and the preview takes whiteIcon's color, so
                // tone edits start again from this hue.
                float hue = hueSlider.S() / hueSlider.P();
                float[] color = new float[3];
                ColorUtils.hsvToRgb(hue, 1F, 1F, color);
                whiteIcon.c(color[0],color[1],color[2],1.0f);
                saturationSlider.i(0F);
                previewImage.a(whiteIcon.m());
            }
        });


        brightnessSlider.b(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // The same fraction fills all three color channels, so the preview becomes a
                // neutral grey and drops any hue or tone chosen before.
                float alpha = brightnessSlider.S() / brightnessSlider.P();
                previewImage.c(alpha,alpha,alpha,1.0f);
            }
        });



        previewGroup.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The first three components of the preview's m() result go to setHairColor along
                // with true. setOpen(true) then removes the dialog and sets closed back to false.
                ShaderEffects.getInstance().provider.setHairColor(previewImage.m().a,previewImage.m().b,previewImage.m().c,true);

                setOpen(true);
            }
        });
    }

    public void setPreviewColor(float r, float g, float b) {
        // The preview's existing fourth component is kept, and only the first three change.
        previewImage.c(r, g, b, previewImage.m().d);
    }

    public void showIn(Stage stage) {
        j();
        // inputBlocker is passed to c() before the dialog is handed to the stage.
        c(inputBlocker);
        stage.a(this);
    }

    public void hideFrom(Stage group) {
        I();
    }

    public boolean isClosed() {
        return closed;
    }

    // true removes the dialog, false shows it on the stage.
    public void setOpen(boolean open) {
        if (open) {
            closed = false;
            // The window is made untouchable while hidden and touchable again once it is shown.
            a(Touchable.disabled);
            hideFrom(stage);
        } else {
            showIn(stage);
            // closed is set only after showIn, so it reads true only once the dialog has been
            // handed to the stage.
            closed = true;
            a(Touchable.enabled);
        }
    }
}
