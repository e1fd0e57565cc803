package photo.smile.hair.changer.engine.widget;

import com.badlogic.gdx.scenes.scene2d.ui.e;
import com.badlogic.gdx.scenes.scene2d.utils.h;

public class DialogWindow extends e {

    public DialogWindow(h drawable) {
        super(new e.a_2());
        g0().a = drawable;

    }

}
