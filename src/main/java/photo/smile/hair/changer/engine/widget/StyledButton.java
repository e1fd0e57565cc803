package photo.smile.hair.changer.engine.widget;

import com.badlogic.gdx.scenes.scene2d.ui.f;
import com.badlogic.gdx.scenes.scene2d.utils.h;

public class StyledButton extends f {
    public StyledButton(h drawable) {
        super("", new DefaultButtonStyle());
        this.h0().a = drawable;
    }

    public StyledButton(String text, h drawable) {
        super(text, new DefaultButtonStyle());
        this.h0().a = drawable;
        N();
        e(f0()).f();
        e(g0());
    }
}
