package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import photo.smile.hair.changer.adjust.PopupWindow;

/** Job 10: touching the pad in the Mono popup sets the mask colour of the hair layer. */
public class MonoTest extends EditorDriver {
    @Test
    public void padTouchSetsMaskColour() {
        startFinal();
        tapTab("colorButton");
        PopupWindow popup = get(panels.getDownPanel(), "adjustPanel");
        assertTrue(popup.isOpened());
        Actor pad = get(popup, "dragPad");
        // a quarter across is hue 0.25 (yellow-green), half way up is value 0.5
        drag(panels, pad, pad.A() / 4, pad.o() / 2, pad.A() / 4, pad.o() / 2);
        Vector3 mask = gdx(() -> get(canvas.getHairActor().getFrame(), "maskColor"));
        // The 0.02 tolerance covers rounding where the pad is touched.
        assertEquals(0.25f, mask.x, 0.02f);
        assertEquals(0.5f, mask.y, 0.02f);
        // The third component stays 0 and whiteness stays 1 after the touch.
        assertEquals(0f, mask.z, 0.02f);
        assertEquals(1f, (float) gdx(() -> get(canvas.getHairActor().getFrame(), "whiteness")), 0);
        // The popup closes by itself once the pad is touched.
        assertFalse(popup.isOpened());
    }
}
