/*
 * Builds an ImageButton from a fresh empty ImageButtonStyle, then stores the given drawable in
 * field a of what g0() returns.
 */
package photo.smile.hair.changer.engine.widget;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class DialogWindow extends ImageButton {

    public DialogWindow(Drawable drawable) {
        super(new ImageButton.ImageButtonStyle());
        g0().a = drawable;

    }

}
