// Stand-in for libGDX: Skin, reads its JSON (fonts and named styles) and finds regions in the atlas of the same base name.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class Skin {
    private final Map<Class<?>, Map<String, Object>> resources = new HashMap<>();
    private TextureAtlas atlas;

    public Skin(FileHandle skinFile) {
        String name = skinFile.name();
        FileHandle atlasFile = skinFile.parent().child(name.substring(0, name.lastIndexOf('.') + 1) + "atlas");
        if (atlasFile.exists()) {
            atlas = new TextureAtlas(atlasFile);
        }
        try {
            JSONObject json = new JSONObject(skinFile.readString());
            for (Iterator<String> types = json.keys(); types.hasNext(); ) {
                String typeName = types.next();
                // Type keys must be fully qualified class names; libGDX Skin also accepts short
                // class tags such as TextButtonStyle.
                Class<?> type = Class.forName(typeName);
                JSONObject named = json.getJSONObject(typeName);
                for (Iterator<String> names = named.keys(); names.hasNext(); ) {
                    String resourceName = names.next();
                    JSONObject value = named.getJSONObject(resourceName);
                    Object resource;
                    if (type == BitmapFont.class) {
                        resource = new BitmapFont(skinFile.parent().child(value.getString("file")));
                    } else {
                        resource = type.getConstructor().newInstance();
                        for (Iterator<String> fields = value.keys(); fields.hasNext(); ) {
                            Field field = type.getField(fields.next());
                            // Every field is read as a named reference; libGDX also accepts inline
                            // values such as numbers, colors and nested objects.
                            String reference = value.getString(field.getName());
                            field.set(resource, field.getType() == Drawable.class ? a(reference) : get(reference, field.getType()));
                        }
                    }
                    resources.computeIfAbsent(type, t -> new HashMap<>()).put(resourceName, resource);
                }
            }
        } catch (JSONException | ReflectiveOperationException ex) {
            throw new RuntimeException("Error reading skin file: " + skinFile, ex);
        }
    }

    <T> T get(String name, Class<T> type) {
        Object resource = resources.getOrDefault(type, Map.of()).get(name);
        if (resource == null) {
            throw new RuntimeException("No " + type.getName() + " registered with name: " + name);
        }
        return type.cast(resource);
    }

    public Drawable a(String name) {
        Map<String, Object> drawables = resources.computeIfAbsent(Drawable.class, t -> new HashMap<>());
        Object drawable = drawables.get(name);
        if (drawable == null) {
            // Always a plain region drawable; libGDX makes a nine-patch when the atlas region has
            // splits.
            drawables.put(name, drawable = new TextureRegionDrawable(d(name)));
        }
        return (Drawable) drawable;
    }

    public BitmapFont b(String name) {
        return get(name, BitmapFont.class);
    }

    public TextureRegion d(String name) {
        TextureRegion region = atlas == null ? null : atlas.b(name);
        if (region == null) {
            throw new RuntimeException("No TextureRegion registered with name: " + name);
        }
        return region;
    }
}
