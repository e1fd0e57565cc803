/*
 * Opens the Fx dialog from the final stage's tab bar, moves its four sliders and checks that the
 * hair layer's fields follow. It then taps reset and checks that the layer and the sliders return
 * to their defaults. Sliders are found by the text of the label beside them in the dialog's first
 * table. The layer's values are read through its private fields inside gdx.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import java.util.List;

import org.junit.Test;

import photo.smile.hair.changer.adjust.AdjustDialog;
import photo.smile.hair.changer.brush.BrushView;

/** Editor job 7: the Fx dialog's sliders adjust the hair layer; its reset puts them back. */
public class FxTest extends EditorDriver {
    @Test
    public void slidersSetTheHairLayerAndResetPutsThemBack() {
        startFinal();
        tapTab("adjustButton");
        AdjustDialog dialog = panels.getDownPanel().getDialog();
        assertTrue(dialog.isActive());
        assertNotNull(gdx(dialog::getParent));
        BrushView hairLayer = canvas.getHairActor().getFrame();

        Slider[] sliders = {beside(dialog, "Alpha"), beside(dialog, "Contrast"), beside(dialog, "Brightness"),
                beside(dialog, "Color")};
        // These fractions move each slider away from its default. The asserts below check that
        // none stayed at 100, 0, 10 or 0.
        float alpha = slideTo(panels, sliders[0], 0.4f);
        float contrast = slideTo(panels, sliders[1], 0.8f);
        float brightness = slideTo(panels, sliders[2], 0.2f);
        float colour = slideTo(panels, sliders[3], 0.3f);
        assertNotEquals(100, alpha, 1);
        assertNotEquals(0, contrast, 1);
        assertNotEquals(10, brightness, 1);
        assertNotEquals(0, colour, 1);
        // Each slider maps to a layer field by a fixed scale: alpha to the first value by 1/100,
        // contrast to levelLow by 1/100, brightness to levelHigh by 1/10, colour to levelOffset by
        // 1/100. For example, brightness 5 gives levelHigh 0.5.
        assertLayer(hairLayer, alpha / 100, contrast / 100, brightness / 10, colour / 100);

        List<?> cells = get(dialog.getPreviewPanel(), "cells");
        // The reset button is the actor in the first cell of the table held in the preview panel's
        // last cell.
        Actor resetTable = get(cells.get(cells.size() - 1), "actor");
        tap(panels, get(((List<?>) get(resetTable, "cells")).get(0), "actor"));
        assertLayer(hairLayer, 1, 0, 1, 0);
        float[] values = gdx(() -> new float[] {sliders[0].S(), sliders[1].S(), sliders[2].S(), sliders[3].S()});
        // Reset must restore the slider values exactly, with zero tolerance.
        assertArrayEquals(new float[] {100, 0, 10, 0}, values, 0);
    }

    /** The slider that the dialog shows beside the label with this text. */
    private static Slider beside(AdjustDialog dialog, String text) {
        List<?> cells = get(get(((List<?>) get(dialog, "cells")).get(0), "actor"), "cells");
        // Cells alternate label, slider, so the loop steps by two and returns the cell after the
        // matching label. A missing label ends in the AssertionError.
        for (int i = 0; i < cells.size(); i += 2) {
            if (text.equals(get(get(cells.get(i), "actor"), "text"))) {
                return get(cells.get(i + 1), "actor");
            }
        }
        throw new AssertionError("no label " + text);
    }

    private void assertLayer(BrushView layer, float alpha, float low, float high, float offset) {
        float[] got = gdx(() -> new float[] {layer.m().d, get(layer, "levelLow"), get(layer, "levelHigh"),
                get(layer, "levelOffset")});
        // A 1e-4 tolerance covers float rounding in the divisions above.
        assertEquals(alpha, got[0], 1e-4f);
        assertEquals(low, got[1], 1e-4f);
        assertEquals(high, got[2], 1e-4f);
        assertEquals(offset, got[3], 1e-4f);
    }
}
