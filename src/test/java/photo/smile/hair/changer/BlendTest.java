package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import photo.smile.hair.changer.panel.BlendPanel;

/** Job 8: the blend labels set the brush's blend mode and are highlighted in both blend panels. */
public class BlendTest extends EditorDriver {
    private static final String[] LABELS = {"normalLabel", "overlay1Label", "overlay2Label", "overlay3Label"};

    @Test
    public void blendLabelsSetModeAndHighlightInBothPanels() {
        startFinal();
        tapTab("adjustButton");
        BlendPanel shown = panels.getDownPanel().getDialog().getPreviewPanel();
        BlendPanel other = panels.getSidePanel().getToggleButton().getOverlayPanel();
        for (int mode : new int[] {4, 1, 3, 2}) {
            tap(panels, get(shown, LABELS[mode - 1]));
            assertEquals(mode, (int) gdx(() -> get(canvas.getHairActor().getFrame(), "blendMode")));
            for (int i = 0; i < LABELS.length; i++) {
                for (BlendPanel panel : new BlendPanel[] {shown, other}) {
                    Color c = ((Label) get(panel, LABELS[i])).m();
                    assertEquals(LABELS[i] + " green", i == mode - 1, c.a == 0 && c.b == 1 && c.c == 0);
                }
            }
        }
    }
}
