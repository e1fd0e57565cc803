/*
 * Exercises crop mode on a freshly picked photo. One test moves and resizes the crop box and
 * confirms the crop. It then checks that the new texture matches the box size times the photo's
 * scale and that the editor moves on to painting. The other test pushes the box against its size
 * limits and answers no, expecting the box to reappear centred at 200 wide and the original
 * texture and enabled buttons to remain.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import photo.smile.hair.changer.ui.PhotoView;

/** Editor job 1: crop the picked photo. */
public class CropTest extends EditorDriver {
    @Test
    public void yesCropsThePhotoToTheMovedAndResizedBox() {
        Image box = get(canvas, "cropBox");
        float[] at = gdx(() -> new float[] {box.B(), box.C()});
        dragBy(canvas, box, 20, -30);
        // From the 200 by 200 starting box, the handle drag of (60, 40) should give 260 by 240;
        // the 2-unit tolerance covers the 1.7 units per view pixel.
        dragBy(canvas, get(canvas, "cropHandle"), 60, 40);
        float[] bounds = gdx(() -> new float[] {box.B(), box.C(), box.A(), box.o()});
        // a view pixel is 1.7 world units here
        assertEquals(at[0] + 20, bounds[0], 2);
        assertEquals(at[1] - 30, bounds[1], 2);
        assertEquals(260, bounds[2], 2);
        assertEquals(240, bounds[3], 2);
        // scale is read before the crop; a 260 by 240 box at scale 2 should give a 520 by 480
        // texture.
        float scale = canvas.getHairActor().scale;
        Texture picked = photo();

        tapToolbar("goButton");
        assertTrue(confirmShown());
        // The state stays TOC_THOAICHONQUAYLAI while the confirm dialog is up.
        assertEquals(Hair.Ty.TOC_THOAICHONQUAYLAI, hair.getState());
        answer(true);
        waitForDrawing();

        Texture cropped = photo();
        assertEquals((int) (bounds[2] * scale), cropped.x());
        assertEquals((int) (bounds[3] * scale), cropped.v());
        assertTrue(picked != cropped);
        assertNull(gdx(box::getParent));
        // A completed crop opens the painting step's dialog.
        assertEquals("2/3: Paint", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noStaysInCropWithTheBoxCentredAgain() {
        Image box = get(canvas, "cropBox");
        Texture picked = photo();
        // the box keeps between 100 and the photo's longer side less 50
        PhotoView photo = canvas.getHairActor();
        float most = gdx(() -> Math.max(photo.getImage().A(), photo.getImage().o()) * photo.v() - 50);
        dragBy(canvas, get(canvas, "cropHandle"), 0, 250);
        // Dragging 250 up clamps the height at the upper limit while the width stays 200.
        assertEquals(200, gdx(box::A), 2);
        assertEquals(most, gdx(box::o), 0.5f);
        // Shrinking past the lower limit clamps both sides at 100.
        dragBy(canvas, get(canvas, "cropHandle"), -150, -300);
        assertEquals(100, gdx(box::A), 0.5f);
        assertEquals(100, gdx(box::o), 0.5f);

        tapToolbar("goButton");
        // The box is taken off the canvas while the confirm dialog is shown.
        assertNull(gdx(box::getParent));
        answer(false);

        assertEquals(Hair.Ty.TOC_A, hair.getState());
        assertNotNull(gdx(box::getParent));
        assertNotNull(gdx(() -> ((Image) get(canvas, "cropHandle")).getParent()));
        // An x of -100 with width 200 puts the restored box's centre at 0.
        assertEquals(-100, gdx(box::B), 0.5f);
        assertEquals(200, gdx(box::A), 0.5f);
        // Answering no keeps the very same texture object, so nothing was cropped.
        assertSame(picked, photo());
        assertTrue(gdx(() -> (Boolean) get(get(panels, "rightPanel"), "buttonsEnabled")));
    }
}
