/*
 * Builds an ImageTextButtonStyle whose font and up and down drawables come from the skin at
 * skinPath in the shared Assets manager. Assets.loadGeneral registers that path in this same
 * manager, and each of the three reads uses its own lookup.
 */
package photo.smile.hair.changer.engine.widget;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import photo.smile.hair.changer.shader.ShaderEffects;

public class DefaultButtonStyle extends ImageTextButton.ImageTextButtonStyle {
    public DefaultButtonStyle() {
        this.font = ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).b("default-font");

        this.up = ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("mmmmm");
        this.down = ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("den");

    }
}
