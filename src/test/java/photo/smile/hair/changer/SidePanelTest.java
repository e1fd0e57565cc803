/*
 * Covers the drawing stage's side panel. Back asks for confirmation: "No" keeps the paint, and
 * "Yes" clears the paint layer and returns to cropping at the picked photo's size. Go shows the
 * final stage with its five tabs in order and the hair layer in place. Paint is measured by
 * counting the non-zero pixels of the layer's pixmap.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import photo.smile.hair.changer.engine.widget.StyledButton;
import photo.smile.hair.changer.panel.ActionPanel;
import photo.smile.hair.changer.ui.PhotoView;

/** Editor jobs 4 and 5: the drawing stage's side panel back and go. */
public class SidePanelTest extends EditorDriver {
    @Test
    public void backAsksAndYesClearsThePaintAndReturnsToCrop() {
        Texture picked = photo();
        startDrawing();
        // A short drag of the handle paints something, so that clearing can be seen later.
        dragBy(canvas, get(canvas.getHandle(), "image"), 50, 30);
        Pixmap layer = canvas.getHairActor().getFrame().getPaintLayer().getPixmap();
        ActionPanel side = panels.getSidePanel().getModeSwitcher();
        tap(panels, side.backButton);
        // While the confirm dialog is up, the state is TOC_THOAIVECUTANH and the side panel has no
        // parent.
        assertEquals(Hair.Ty.TOC_THOAIVECUTANH, hair.getState());
        assertNull(gdx(side::getParent));
        answer(false);
        assertEquals(Hair.Ty.TOC_DRAW, hair.getState());
        assertNotNull(gdx(side::getParent));
        // The pixmap fetched before tapping back is counted again, so a clear must act on that
        // same pixmap.
        assertTrue(painted(layer) > 0);

        tap(panels, side.backButton);
        answer(true);
        assertEquals(Hair.Ty.TOC_A, hair.getState());
        assertEquals(0, painted(layer));
        Texture photo = photo();
        // After going back, the photo has the same x() and v() as the one first picked.
        assertEquals(picked.x(), photo.x());
        assertEquals(picked.v(), photo.v());
        assertNotNull(gdx(((Actor) get(canvas, "cropBox"))::getParent));
        assertNull(gdx(side::getParent));
        // The crop toolbar takes taps again once cropping resumes.
        assertTrue(gdx(() -> (Boolean) get(get(panels, "rightPanel"), "buttonsEnabled")));
    }

    @Test
    public void goShowsTheFinalStageWithTheTabBarAndTheHairLayer() {
        startFinal();
        Actor tabBar = get(panels.getDownPanel(), "tabBar");
        assertNotNull(gdx(tabBar::getParent));
        String[] labels = {"Back", "Mono", "Fx", "Save", "Home"};
        String[] buttons = {"backButton", "colorButton", "adjustButton", "endButton", "nutButton"};
        // left starts below any position, so the first button passes. Each later button's B() must
        // exceed the previous one's, keeping the listed order.
        float left = -1;
        for (int i = 0; i < buttons.length; i++) {
            StyledButton button = get(tabBar, buttons[i]);
            assertSame(tabBar, gdx(button::getParent));
            assertEquals(labels[i], get(button.g0(), "text").toString());
            float x = gdx(button::B);
            assertTrue(x > left);
            left = x;
        }
        // In the final stage the photo view holds both its image and its frame, and the frame uses
        // its mask. The handle, side panel and control panel have no parent.
        PhotoView photo = canvas.getHairActor();
        assertNotNull(gdx(photo::getParent));
        assertSame(photo, gdx(photo.getImage()::getParent));
        assertSame(photo, gdx(photo.getFrame()::getParent));
        assertTrue(get(photo.getFrame(), "useMask"));
        assertNull(gdx(canvas.getHandle()::getParent));
        assertNull(gdx(panels.getSidePanel().getModeSwitcher()::getParent));
        assertNull(gdx(panels.controlPanel::getParent));
    }

    private int painted(Pixmap pixmap) {
        return gdx(() -> {
            int count = 0;
            for (int y = 0; y < pixmap.u(); y++) {
                for (int x = 0; x < pixmap.w(); x++) {
                    // Counts every non-zero pixel, so an untouched pixmap gives 0.
                    count += pixmap.b(x, y) == 0 ? 0 : 1;
                }
            }
            return count;
        });
    }
}
