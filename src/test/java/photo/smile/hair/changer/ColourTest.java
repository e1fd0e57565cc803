/*
 * Drives the colour dialog from the side panel's xnButton. It moves the brightness, hue and tone
 * sliders and checks the preview image's colour against ColorUtils.hsvToRgb after each move. It
 * then taps the preview and expects the brush and the button to take the last colour while the
 * dialog closes.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import org.junit.Test;

import photo.smile.hair.changer.engine.util.ColorUtils;
import photo.smile.hair.changer.panel.ActionPanel;
import photo.smile.hair.changer.panel.dialog.ColorAdjustDialog;

/** Editor job 6: pick the brush colour in the colour dialog. */
public class ColourTest extends EditorDriver {
    @Test
    public void slidersSetThePreviewAndTappingItSetsTheBrushColour() {
        startDrawing();
        ActionPanel side = panels.getSidePanel().getModeSwitcher();
        tap(panels, side.xnButton);
        ColorAdjustDialog dialog = panels.getSidePanel().colorDialog;
        assertNotNull(gdx(dialog::getParent));
        Image preview = get(dialog, "previewImage");

        // The slider value is divided by 100, so a value of 60 gives a grey of 0.6 on all three
        // channels.
        float grey = slideTo(panels, get(dialog, "brightnessSlider"), 0.6f) / 100;
        assertColour(new float[] {grey, grey, grey}, preview.m());
        float hue = slideTo(panels, get(dialog, "hueSlider"), 0.3f) / 100;
        // The slider was moved to 0.3 of its track, so the hue must land near 0.3.
        assertTrue(hue > 0.2f && hue < 0.4f);
        assertColour(ColorUtils.hsvToRgb(hue, 1, 1, new float[3]), preview.m());
        // the tone slider runs -100..100: above 0 it fades the hue to white, below 0 it darkens it to black
        Slider tone = get(dialog, "saturationSlider");
        float light = slideTo(panels, tone, 0.75f);
        assertTrue(light > 0);
        // Above 0 the saturation is (100 - light) / 100: a tone of 50 gives saturation 0.5 at full
        // brightness.
        assertColour(ColorUtils.hsvToRgb(hue, (100 - light) / 100, 1, new float[3]), preview.m());
        float dark = slideTo(panels, tone, 0.25f);
        assertTrue(dark < 0);
        // Below 0 the brightness is (dark + 100) / 100: a tone of -50 gives 0.5 at full
        // saturation.
        float[] picked = ColorUtils.hsvToRgb(hue, 1, (dark + 100) / 100, new float[3]);
        assertColour(picked, preview.m());

        // alpha is read before the tap so the test can show the pick leaves that part of the brush
        // colour unchanged.
        float alpha = brushColor().d;
        tap(panels, get(dialog, "previewGroup"));
        Color brush = brushColor();
        assertColour(picked, brush);
        assertEquals(alpha, brush.d, 0);
        assertColour(picked, gdx(() -> side.xnButton.f0().m()));
        // Picking also closes the dialog by removing it from its parent.
        assertNull(gdx(dialog::getParent));
    }

    /**
     * Only the three colour channels are compared, each within 0.001.
     */
    private static void assertColour(float[] rgb, Color colour) {
        assertEquals(rgb[0], colour.a, 0.001f);
        assertEquals(rgb[1], colour.b, 0.001f);
        assertEquals(rgb[2], colour.c, 0.001f);
    }
}
