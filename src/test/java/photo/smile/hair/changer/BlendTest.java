/*
 * Checks the five blend labels. For each mode, it scrolls the label into view in the adjust
 * dialog's preview panel and taps it. It then asserts that the hair frame's blendMode equals the
 * mode and that only the tapped label passes the green check, both in that panel and in the side
 * panel's overlay panel.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import org.junit.Test;

import photo.smile.hair.changer.panel.BlendPanel;

/** Job 8: the blend labels set the brush's blend mode and are highlighted in both blend panels. */
public class BlendTest extends EditorDriver {
    /**
     * Indexed by mode - 1: mode 1 is normalLabel and mode 5 is overlay4Label.
     */
    private static final String[] LABELS = {"normalLabel", "overlay1Label", "overlay2Label", "overlay3Label",
            "overlay4Label"};

    @Test
    public void blendLabelsSetModeAndHighlightInBothPanels() {
        startFinal();
        tapTab("adjustButton");
        BlendPanel shown = panels.getDownPanel().getDialog().getPreviewPanel();
        BlendPanel other = panels.getSidePanel().getToggleButton().getOverlayPanel();
        // Every mode differs from the one before, so every tap must move the highlight off another
        // label.
        for (int mode : new int[] {4, 1, 5, 3, 2}) {
            Label label = get(shown, LABELS[mode - 1]);
            reveal(shown, label);
            tap(panels, label);
            assertEquals(mode, (int) gdx(() -> get(canvas.getHairActor().getFrame(), "blendMode")));
            for (int i = 0; i < LABELS.length; i++) {
                for (BlendPanel panel : new BlendPanel[] {shown, other}) {
                    Color c = ((Label) get(panel, LABELS[i])).m();
                    // Every label in both panels is checked after every tap, so a stale highlight
                    // anywhere fails.
                    assertEquals(LABELS[i] + " green", i == mode - 1, c.a == 0 && c.b == 1 && c.c == 0);
                }
            }
        }
    }

    /** Taps the panel's arrows until the label's centre shows in its scroll pane, as a user scrolls to it. */
    private void reveal(BlendPanel panel, Label label) {
        ScrollPane pane = get(panel, "scrollPane");
        Actor content = get(panel, "content");
        // At most five arrow taps; if the centre is still outside the margins, the method returns
        // anyway and the later tap may miss.
        for (int i = 0; i < 5; i++) {
            float x = gdx(() -> content.B() + label.B() + label.A() / 2);
            if (x > 5 && x < gdx(pane::A) - 5) {
                return;
            }
            // A centre left of the 5-unit margin taps scrollRightButton; one past the right margin
            // taps scrollLeftButton.
            tap(panels, get(panel, x < 5 ? "scrollRightButton" : "scrollLeftButton"));
        }
    }
}
