package photo.smile.hair.changer.ui2;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

/**
 * Scene2d Dialog with an added selected flag. The flag starts false and changes only through
 * setSelected.
 */
public class ToggleTextButton extends Dialog {

    //trang thai duoc chon
    private boolean selected = false;

    //ham dat flag duoc an
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    //kiem tra duoc an
    public boolean isSelected() {
        return selected;
    }

    //khoi tao
    public ToggleTextButton(String name, Skin skin) {
        super(name, skin);
    }

}
