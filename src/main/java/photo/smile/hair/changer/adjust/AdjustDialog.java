/*
 * Builds a window holding four labelled sliders and a panel with a reset image, and forwards
 * slider changes to the ShaderEffects provider. Alpha goes to setMaskAlpha, while contrast,
 * brightness and color always go together to setLevels, divided by 100, 10 and 100. The active
 * flag and AppConfig.locked gate every slider listener and the reset click. setActive(false) calls
 * dismiss and then raises the flag; setActive(true) lowers it and calls onDismissed, so true here
 * stops the sliders from acting.
 */
package photo.smile.hair.changer.adjust;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.panel.BlendPanel;

/**
 * Dialog with a preview panel and sliders for alpha, brightness, contrast and color
 */
public abstract class AdjustDialog extends Window {

    /** Touch-down listener handed to the dialog when it is shown; it acts on the event and returns false */
    protected InputListener touchBlocker = new InputListener(){
        // Returning false means this listener does not claim the touch, so scene2d sends it no
        // later touchUp or touchDragged for that pointer.
        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            event.a();
            return false;
        }
    };

    private Stage stage;
    /**
     * Starts false, so no slider or reset input reaches the provider until setActive(false) raises
     * it.
     */
    private boolean active=false;

    // Panel below the sliders, holds the reset button
    private BlendPanel previewPanel;
    // Sliders controlling adjustments etc
    private Slider alphaSlider;
    private Slider contrastSlider;
    private Slider brightnessSlider;
    private Slider colorSlider;

    public AdjustDialog(Stage stage) {
        super("", ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));

        this.stage = stage;
        b0().d(1);
        a(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("dialogmoi"));
        e(AppConfig.maxWidth, 280);
        c(-A() / 2,  AppConfig.scale + 90 + AppConfig.zoomMax - 400);

        e(false);
        d(2);
        c(true);
        b(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttontype) {
                event.j();
                return super.touchDown(event, x, y, pointer, buttontype);
            }
        });

        previewPanel = new BlendPanel(stage){
        };


        // Reset button
        Table resetTable = new Table();
        Image resetImg = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("reset"));
        resetImg.setScaling(Scaling.fit);
        resetTable.e(resetImg).a(70, 70);

        // Slider labels
        Label alphaLabel = new Label("Alpha", ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        Label contrastLabel = new Label("Contrast", ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        Label brightnessLabel = new Label("Brightness", ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        Label colorLabel = new Label("Color", ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        // Grey tinted image, not added to the layout
        Image line = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("white"));
        line.c(0.5f, 0.5f, 0.5f, 1);

        // Sliders
        alphaSlider = new Slider(1, 100, 1, false, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        contrastSlider = new Slider(-50, 50, 1, false, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        brightnessSlider = new Slider(1, 29, 0.2f, false, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        colorSlider = new Slider(-100, 100, 1, false, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        // These four starting values are repeated in resetSliders; keep both places equal.
        alphaSlider.i(100);
        contrastSlider.i(0);
        brightnessSlider.i(10);
        colorSlider.i(0);

        alphaSlider.b(new ChangeListener(){
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // While inactive or locked, the slider still moves but the provider is not told;
                // the new position is sent only on the next change after the guard lets it
                // through.
                if (!active || AppConfig.locked)
                    return;
                ShaderEffects.getInstance().provider.setMaskAlpha(alphaSlider.S()/100) ;
            }
        });

        contrastSlider.b(new ChangeListener(){
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                if (!active || AppConfig.locked)
                    return;
                // All three level sliders are read on every change, so each of the three listeners
                // sends the full triple; with the starting values 0, 10 and 0 this gives
                // setLevels(0, 1.0, 0).
                ShaderEffects.getInstance().provider.setLevels(
                        contrastSlider.S()/100, brightnessSlider.S()/10, colorSlider.S()/100);
                Gdx.app.c("bright", contrastSlider.S()+"..."+brightnessSlider.S()+"..."+colorSlider.S());

            }
        });

        brightnessSlider.b(new ChangeListener(){
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                if (!active || AppConfig.locked)
                    return;
                ShaderEffects.getInstance().provider.setLevels(
                        contrastSlider.S()/100, brightnessSlider.S()/10, colorSlider.S()/100);
            }
        });

        colorSlider.b(new ChangeListener(){
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                if (!active || AppConfig.locked)
                    return;
                ShaderEffects.getInstance().provider.setLevels(
                        contrastSlider.S()/100, brightnessSlider.S()/10, colorSlider.S()/100);

            }
        });

        resetImg.b(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // super.clicked runs before the guard, so ClickListener still processes the click
                // when reset is blocked; only resetSliders is skipped.
                super.clicked(event, x, y);
                if (!active || AppConfig.locked)
                    return;
                resetSliders();
            }
        });

        // Put all sliders into table
        Table slidersTable = new Table();
        // Each label and slider pair gets the same calls: 3*frameDelay and zoomStep for the label,
        // maxWidth - 4*frameDelay and zoomStep plus frameDelay/3 for the slider; keep all four
        // pairs identical when adding one.
        slidersTable.d(2);
        slidersTable.e(alphaLabel).a(3*AppConfig.frameDelay, AppConfig.zoomStep);
        Cell alphaC = slidersTable.e(alphaSlider);
        alphaC.a(AppConfig.maxWidth - 4*AppConfig.frameDelay, AppConfig.zoomStep);
        alphaC.c(AppConfig.frameDelay/3);
        alphaC.f();

        slidersTable.e(contrastLabel).a(3*AppConfig.frameDelay, AppConfig.zoomStep);
        Cell cC = slidersTable.e(contrastSlider);
        cC.a(AppConfig.maxWidth - 4*AppConfig.frameDelay, AppConfig.zoomStep);
        cC.c(AppConfig.frameDelay/3);
        cC.f();

        slidersTable.e(brightnessLabel).a(3*AppConfig.frameDelay, AppConfig.zoomStep);
        Cell bC = slidersTable.e(brightnessSlider);
        bC.a(AppConfig.maxWidth - 4*AppConfig.frameDelay, AppConfig.zoomStep);
        bC.c(AppConfig.frameDelay/3);
        bC.f();

        slidersTable.e(colorLabel).a(3*AppConfig.frameDelay, AppConfig.zoomStep);
        Cell clC = slidersTable.e(colorSlider);
        clC.a(AppConfig.maxWidth - 4*AppConfig.frameDelay, AppConfig.zoomStep);
        clC.c(AppConfig.frameDelay/3);
        clC.f();

        // The sliders table is added first and the preview panel after it; the reset table sits
        // inside the preview panel, not directly in this window.
        e(slidersTable).f();
        Cell c = e(previewPanel);
        c.a(AppConfig.maxWidth, 60);
        c.a(2, 0, 2,0);
        Cell c2 = previewPanel.e(resetTable);
        c2.a(85, 80);
        c2.a(0, 2,0,2);
    }

    // Clears actions, hands the touch listener to c(...) and adds this dialog to the given stage
    public void dismiss(Stage stage) {
        // In this code only setActive(false) calls this, and from AdjustController that happens
        // only through onAdjust while the dialog is inactive.
        j();
        c(touchBlocker);
        stage.a(this);
    }

    public void onDismissed(Stage stage) {
        I();
    }

    public boolean isActive() {
        return active;
    }

    /** true disables the sliders and calls onDismissed, false calls dismiss and enables them */
    public void setActive(boolean a) {
        if (a) {
            // The flag is lowered before onDismissed and raised only after dismiss returns, so the
            // listeners stay blocked for the whole switch.
            active = false;

            onDismissed(stage);
        } else {
            dismiss(stage); // appare come dialog
            active = true;
        }
    }

    /** Get the panel placed below the sliders */
    public BlendPanel getPreviewPanel() {
        return previewPanel;
    }

    public void resetSliders(){
        // There is no active or locked check here; only the reset click guards the call. setMask
        // gets false and a zero vector first. The sliders are then put back to 100, 0, 10 and 0
        // before alpha 1 and levels (0, 1.0, 0) are pushed and blend mode 2 is set.
        ShaderEffects.getInstance().provider.setMask(false, new Vector3(0,0,0));
        alphaSlider.i(100);
        contrastSlider.i(0);
        brightnessSlider.i(10);
        colorSlider.i(0);
        ShaderEffects.getInstance().provider.setMaskAlpha(1f);
        ShaderEffects.getInstance().provider.setLevels(contrastSlider.S()/100, brightnessSlider.S()/10, colorSlider.S()/100);
        ShaderEffects.getInstance().provider.setBlendMode(2);
    }
}
