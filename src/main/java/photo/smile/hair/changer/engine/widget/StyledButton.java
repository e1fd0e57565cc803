/*
 * Builds image-text buttons, each with its own new DefaultButtonStyle, and stores the given
 * drawable in field a of h0(). The text constructor then calls N and the two e calls on f0 and g0.
 */
package photo.smile.hair.changer.engine.widget;

import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class StyledButton extends ImageTextButton {
    public StyledButton(Drawable drawable) {
        super("", new DefaultButtonStyle());
        this.h0().a = drawable;
    }

    public StyledButton(String text, Drawable drawable) {
        super(text, new DefaultButtonStyle());
        this.h0().a = drawable;
        N();
        e(f0()).f();
        e(g0());
    }
}
