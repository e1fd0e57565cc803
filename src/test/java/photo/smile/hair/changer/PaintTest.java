/*
 * Paints on the hair layer in the drawing stage by dragging the brush handle. It scans the paint
 * layer's pixmap for where and how paint landed, and checks that the side panel's sliders set the
 * brush radius and alpha. The handle's anchor is divided by the photo view's v() and w() to get
 * pixmap coordinates. The layer's spacing field serves as the brush radius in those units.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import org.junit.Test;

import photo.smile.hair.changer.brush.BrushView;
import photo.smile.hair.changer.ui.PhotoView;

/** Editor job 3: paint the hair mask with the brush handle, set its size and alpha. */
public class PaintTest extends EditorDriver {
    @Test
    public void draggingTheHandlePaintsAlongItsPath() {
        startDrawing();
        PhotoView photo = canvas.getHairActor();
        BrushView.PaintLayer layer = photo.getFrame().getPaintLayer();
        Vector2 anchor = get(canvas.getHandle(), "anchor");
        float[] from = gdx(() -> new float[] {anchor.x / photo.v(), anchor.y / photo.w()});
        dragBy(canvas, get(canvas.getHandle(), "image"), 60, -40);
        float[] to = gdx(() -> new float[] {anchor.x / photo.v(), anchor.y / photo.w()});
        // The drag of (60, -40) must move the anchor by more than 20 in x and by more than 10
        // toward lower y.
        assertTrue(to[0] - from[0] > 20 && from[1] - to[1] > 10);

        Color brush = brushColor();
        int radius = get(layer, "spacing");
        Pixmap pixmap = layer.getPixmap();
        int painted = gdx(() -> {
            int count = 0;
            for (int y = 0; y < pixmap.u(); y++) {
                for (int x = 0; x < pixmap.w(); x++) {
                    if (pixmap.b(x, y) != 0) {
                        // Every painted pixel must lie within the radius plus 1.5 of the segment
                        // between the two anchors; the 1.5 allows for edge rounding.
                        assertTrue(x + "," + y, distance(x, y, from, to) <= radius + 1.5f);
                        count++;
                    }
                }
            }
            return count;
        });
        // At least a full disc's area must be painted, for example more than 314 pixels for a
        // radius of 10.
        assertTrue(painted > Math.PI * radius * radius);
        for (float[] p : new float[][] {from, to}) {
            // The pixels at both ends must match the brush colour's a and d within 0.01.
            Color pixel = new Color(gdx(() -> pixmap.b((int) p[0], (int) p[1])));
            assertEquals(brush.a, pixel.a, 0.01f);
            assertEquals(brush.d, pixel.d, 0.01f);
        }
    }

    @Test
    public void oneLongMovePaintsAnEvenBand() {
        startDrawing();
        // the smallest brush, then the slider panel closed again
        tap(panels, panels.getSidePanel().getModeSwitcher().elistButton);
        slideTo(panels, panels.getSidePanel().getToggleButton().sizeSlider, 0);
        tap(panels, panels.getSidePanel().getModeSwitcher().elistButton);
        PhotoView photo = canvas.getHairActor();
        Vector2 anchor = get(canvas.getHandle(), "anchor");
        Actor knob = get(canvas.getHandle(), "image");
        // Holds the anchor in pixmap units, the view's v() scale and the knob's centre, so pixmap
        // targets can be turned into knob offsets.
        float[] at = gdx(() -> new float[] {anchor.x / photo.v(), anchor.y / photo.w(), photo.v(), knob.A() / 2, knob.o() / 2});
        int r = get(photo.getFrame().getPaintLayer(), "spacing");
        Pixmap pixmap = photo.getFrame().getPaintLayer().getPixmap();
        // in steps to near one corner of the photo, then across it in one move, as far as the knob stays on the screen;
        // the band is to be painted to 0.8 of the brush radius on each side all along
        float[] a = {r + 2, r + 2}, b = {pixmap.w() * 0.8f, pixmap.u() - r - 2};
        // Each target offset from the knob centre is (target − anchor) × v(). The first point
        // brings the anchor to a, r + 2 in from the corner, and the second crosses to b in one
        // move.
        drag(canvas, knob, at[3], at[4], at[3] + (a[0] - at[0]) * at[2], at[4] + (a[1] - at[1]) * at[2],
                at[3] + (b[0] - at[0]) * at[2], at[4] + (b[1] - at[1]) * at[2]);
        float length = (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
        int gaps = gdx(() -> {
            int count = 0;
            // Samples one point per pixmap unit from a to b and probes 0.8 r on each side along
            // the unit normal (−dy, dx) / length. Every probe that lands on an unpainted pixel
            // counts as one gap.
            for (int i = 0; i <= length; i++) {
                float x = a[0] + (b[0] - a[0]) * i / length, y = a[1] + (b[1] - a[1]) * i / length;
                for (float side : new float[] {-0.8f * r, 0.8f * r}) {
                    if (pixmap.b((int) (x - (b[1] - a[1]) / length * side), (int) (y + (b[0] - a[0]) / length * side)) == 0) {
                        count++;
                    }
                }
            }
            return count;
        });
        // Zero gaps are required, so the single long move must leave no unpainted stretch along
        // the band.
        assertEquals(0, gaps);
    }

    @Test
    public void slidersSetTheBrushRadiusAndAlpha() {
        startDrawing();
        tap(panels, panels.getSidePanel().getModeSwitcher().elistButton);
        float size = slideTo(panels, panels.getSidePanel().getToggleButton().sizeSlider, 0.5f);
        // At half its length the size slider gives a value between 20 and 100.
        assertTrue(size > 20 && size < 100);
        PhotoView photo = canvas.getHairActor();
        // The handle radius is the size truncated. The layer's spacing is the size over v(),
        // truncated: for example, size 60 with v() 2 gives 30.
        assertEquals((int) size, canvas.getHandle().getRadius());
        assertEquals((int) (size / photo.v()), (int) get(photo.getFrame().getPaintLayer(), "spacing"));

        // the control panel's slider runs 5..10, a tenth of it is the alpha; below 0.55 the brush erases
        Slider alpha = panels.controlPanel.sizeSlider;
        // At the max end the slider gives 10, whose tenth, 1, is the brush colour's d.
        assertEquals(1, slideTo(panels, alpha, 1) / 10, 0);
        assertEquals(1, brushColor().d, 0);
        float value = slideTo(panels, alpha, 0.5f);
        assertTrue(value > 6 && value < 9);
        assertEquals(value / 10, brushColor().d, 0.001f);
        // The min end gives 5, a tenth of which is 0.5, under the 0.55 threshold, so d becomes 0
        // rather than 0.5.
        assertEquals(0.5f, slideTo(panels, alpha, 0) / 10, 0);
        assertEquals(0, brushColor().d, 0);
    }

    private static float distance(float x, float y, float[] a, float[] b) {
        float dx = b[0] - a[0], dy = b[1] - a[1];
        // t is the point's projection onto the segment, clamped to 0..1 so that points past either
        // end measure to that end. A zero-length segment gives NaN, which the movement check above
        // rules out.
        float t = Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / (dx * dx + dy * dy)));
        return (float) Math.hypot(x - a[0] - t * dx, y - a[1] - t * dy);
    }
}
