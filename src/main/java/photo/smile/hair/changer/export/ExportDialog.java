/*
 * Builds an export dialog from assets reached through ShaderEffects.getInstance(). The label and
 * format select box come from the skin at skinPath, and the save, share and cancel buttons take
 * their sprites from the atlas at atlasPath1. All widgets are created and placed in the
 * constructor. Callers record the outcome with setSaved, read it back with getSaved, and read the
 * chosen format through getFormatBox.
 */
package photo.smile.hair.changer.export;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.Action;

import photo.smile.hair.changer.engine.widget.StyledButton;
import photo.smile.hair.changer.engine.util.Strings;
import photo.smile.hair.changer.shader.ShaderEffects;

public class ExportDialog extends Dialog
{
    private StyledButton cancelButton;
    private StyledButton saveButton;
    private StyledButton shareButton;
    private Label titleLabel;
    private SelectBox formatBox;
    /**
     * Starts false and changes only through setSaved; the dialog itself never sets it.
     */
    private boolean saved = false;

    @Override
    public void b(Action stage)
    {
        super.b(stage);
    }

    public ExportDialog(String title, Skin skin)
    {
        super(title, skin);

        c0().V().e(50.0f);
        f0().V().a(150 , 30);

        e0().V().a(100, 100);
        e(false);

        formatBox = new SelectBox(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));
        titleLabel = new Label(Strings.formatLabel, ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath,
                Skin.class));
        // Each button's sprite is the atlas region named after it: "save", "share" or "cancel".
        // The three buttons then get identical d(10,0,0,0) calls.
        saveButton = new StyledButton(Strings.save, new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("save"))));
        shareButton = new StyledButton(Strings.shareButton, new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("share"))));
        cancelButton = new StyledButton(Strings.cancel, new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("cancel"))));

        saveButton.d(10,0,0,0);
        shareButton.d(10,0,0,0);
        cancelButton.d(10,0,0,0);

        f0().e(titleLabel).a(10,0,10,0);
        f0().e(formatBox).a(15,0,15,0);

        a(formatBox, "d");
        // JPEG is the only format value supplied, once inside a one-element array and once on its
        // own, so getFormatBox callers see just that entry.
        formatBox.a(new Object[]{"JPEG"});
        formatBox.a("JPEG");
        a(cancelButton, "c");
        a(saveButton, "b");
        a(shareButton, "a");
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
    public boolean getSaved() {
        return this.saved;
    }

    public SelectBox getFormatBox() { return formatBox;}
}
