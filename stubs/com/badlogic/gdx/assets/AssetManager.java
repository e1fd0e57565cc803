// Stand-in for libGDX: AssetManager: loads queued assets from the app's assets, one per path.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    private final Map<String, Class<?>> queued = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new HashMap<>();

    public synchronized <T> void b(String path, Class<T> type) {
        if (!loaded.containsKey(path)) {
            queued.put(path, type);
        }
    }

    public synchronized boolean q() {
        for (Map.Entry<String, Class<?>> entry : queued.entrySet()) {
            loaded.put(entry.getKey(), load(entry.getKey(), entry.getValue()));
        }
        queued.clear();
        return true;
    }

    public synchronized <T> T a(String path, Class<T> type) {
        Object asset = loaded.get(path);
        if (asset == null) {
            asset = load(path, type);
            loaded.put(path, asset);
            queued.remove(path);
        }
        return type.cast(asset);
    }

    /**
     * An asset that was never loaded is loaded here on the spot, whereas libGDX's AssetManager.get
     * throws for an asset that is not yet loaded.
     */
    public <T> T get(String path, Class<T> type) {
        return a(path, type);
    }

    public synchronized void p() {
        for (Object asset : loaded.values()) {
            if (asset instanceof Texture texture) {
                texture.a();
            }
        }
        loaded.clear();
        queued.clear();
    }

    private static Object load(String path, Class<?> type) {
        FileHandle file = Gdx.files != null ? Gdx.files.internal(path) : new FileHandle(path);
        if (type == Texture.class) {
            return new Texture(file);
        }
        if (type == TextureAtlas.class) {
            return new TextureAtlas(file);
        }
        if (type == Skin.class) {
            return new Skin(file);
        }
        throw new IllegalArgumentException("No loader for type: " + type.getName() + " (" + path + ")");
    }
}
