/*
 * Drags the intensity slider from a quarter of its width to its end. It then expects a calculation
 * to start and finish, after which the hair frame's blurSize must match the slider's value.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import org.junit.Test;

/** Job 9: the side panel's intensity slider sets the blur size of the hair layer. */
public class BlurTest extends EditorDriver {
    @Test
    public void intensitySliderSetsBlurSize() {
        startDrawing();
        tap(panels, panels.getSidePanel().getModeSwitcher().elistButton);
        Slider slider = panels.getSidePanel().getToggleButton().intensitySlider;
        drag(panels, slider, slider.A() / 4, slider.o() / 2, slider.A(), slider.o() / 2);
        assertEquals(slider.P(), slider.S(), 0);
        assertTrue(calculating());
        waitFor(() -> !calculating());
        // Both sides are truncated to int, so a slider value of 37.6 must give a blurSize of 37.
        assertEquals((int) slider.P(), (int) gdx(() -> get(canvas.getHairActor().getFrame(), "blurSize")));
    }
}
