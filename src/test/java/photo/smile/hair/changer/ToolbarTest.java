/*
 * Checks the crop toolbar through EditorDriver's helpers: back must ask first, with only a yes
 * reaching the menu, and reset must restore the brush's color and size with no question.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import org.junit.Test;

import photo.smile.hair.changer.panel.ActionPanel;

/** Editor job 2: the crop toolbar's back and reset. */
public class ToolbarTest extends EditorDriver {
    @Test
    public void backAsksAndOnlyYesReturnsToTheMenu() {
        tapToolbar("backButton");
        assertTrue(confirmShown());
        assertEquals(Hair.Ty.TOC_THOAICHONDAU, hair.getState());
        answer(false);
        assertEquals(Hair.Ty.TOC_A, hair.getState());
        assertSame(editor, hair.getScreen());
        // A no must also leave the right panel's buttons enabled, so the toolbar stays usable
        // after the question.
        assertTrue(gdx(() -> (Boolean) get(get(panels, "rightPanel"), "buttonsEnabled")));

        tapToolbar("backButton");
        answer(true);
        // The switch to the menu is not immediate; the test waits until the menu stage takes input
        // before it checks state and screen.
        waitFor(() -> Gdx.input.getInputProcessor() == menuStage());
        assertEquals(Hair.Ty.A, hair.getState());
        assertSame(hair.getMenuScreen(), hair.getScreen());
    }

    @Test
    public void resetPutsTheBrushBackToItsDefaults() {
        startDrawing();
        ActionPanel side = panels.getSidePanel().getModeSwitcher();
        Slider slider = panels.controlPanel.sizeSlider;
        slideTo(panels, slider, 0.3f);
        tap(panels, side.xnButton);
        slideTo(panels, get(panels.getSidePanel().colorDialog, "brightnessSlider"), 0.3f);
        tap(panels, get(panels.getSidePanel().colorDialog, "previewGroup"));
        Color changed = brushColor();
        // Each value must differ from its default, or the reset checks below would pass without
        // reset doing anything.
        assertNotEquals(1, changed.a, 0.01f);
        assertNotEquals(1, changed.d, 0.01f);
        assertNotEquals(8, gdx(slider::S), 0.01f);
        // Leaving drawing also asks; a yes brings the state back to TOC_A, where the toolbar's
        // reset is tapped.
        tap(panels, side.backButton);
        answer(true);
        assertEquals(Hair.Ty.TOC_A, hair.getState());

        tapToolbar("resetButton");
        Color reset = brushColor();
        assertEquals(1, reset.a, 0);
        assertEquals(0, reset.b, 0);
        assertEquals(0, reset.c, 0);
        assertEquals(1, reset.d, 0);
        assertEquals(8, gdx(slider::S), 0);
        assertFalse(confirmShown());
    }
}
