package photo.smile.hair.changer.adjust;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import photo.smile.hair.changer.engine.util.ColorUtils;

/**
 * Colour pad of the "Mono" popup: touching or dragging on it picks a colour
 * (hue from x, brightness from y) and reports it through apply(true, rgb).
 */
public class DragPad extends Table {

    private final float[] rgb = new float[3];
    private final Vector3 picked = new Vector3(0, 0, 0);

    public DragPad(Table content) {
        e(content);
        a(Touchable.enabled); // a Table takes touches only for its children
        b(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pick(x, y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                pick(x, y);
            }
        });
    }

    private void pick(float x, float y) {
        float hue = A() > 0 ? Math.min(Math.max(x / A(), 0f), 0.999f) : 0f;
        float value = o() > 0 ? Math.min(Math.max(y / o(), 0f), 1f) : 1f;
        ColorUtils.hsvToRgb(hue, 1f, value, rgb);
        picked.c(rgb[0], rgb[1], rgb[2]);
        apply(true, picked);
    }

    /** Called with (true, picked colour as r,g,b in 0..1) on touch and drag. */
    public void apply(boolean active, Vector3 color) {
    }
}
