/*
 * Holds two libGDX AssetManager instances and the asset paths they handle. load calls loadGeneral,
 * which passes four paths with their types to manager and then calls loadUi, which passes two more
 * to uiManager.
 */
package photo.smile.hair.changer.shader;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Assets {
    public AssetManager manager = new AssetManager();
    public AssetManager uiManager = new AssetManager();

    /**
     * These paths are read when loadGeneral and loadUi run, so changing them afterwards does not
     * change what the managers were given.
     */
    public String skinPath = "skin/uiskin.json";
    public String blueImagePath = "blue.jpg";
    public String tocImagePath = "toc.jpg";
    public String atlasPath1 = "uiicon/pack1.atlas";
    public String atlasPath2 = "uiicon/pack2.atlas";
    public String noneImagePath = "noneimage.png";

    public void load() {
        loadGeneral();
    }

    public AssetManager getUiManager() {
        return uiManager;
    }

    public AssetManager getManager() {
        return manager;
    }

    public void loadGeneral() {
        manager.b(tocImagePath, Texture.class);
        manager.b(noneImagePath, Texture.class);
        manager.b(skinPath, Skin.class);
        manager.b(atlasPath1, TextureAtlas.class);
        loadUi();

    }

    public void loadUi() {
        uiManager.b(blueImagePath, Texture.class);
        uiManager.b(atlasPath2, TextureAtlas.class);
    }
}
