// Stand-in for libGDX: TextureAtlas, reads a libGDX text .atlas file and its page images; regions by name.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import java.util.HashMap;
import java.util.Map;

public class TextureAtlas {
    private final Map<String, AtlasRegion> regions = new HashMap<>();

    public TextureAtlas(FileHandle packFile) {
        Texture page = null;
        String region = null;
        Map<String, int[]> values = new HashMap<>();
        boolean pageNext = true;
        // Only integer values are kept, and others read as 0; rotate, offsets and page filters,
        // which libGDX applies, do nothing here.
        for (String raw : (packFile.readString() + "\n").split("\r?\n", -1)) {
            String line = raw.trim();
            int colon = line.indexOf(':');
            if (line.isEmpty() || colon < 0) {
                if (region != null) {
                    addRegion(page, region, values);
                }
                region = null;
                values.clear();
                if (line.isEmpty()) {
                    pageNext = true;
                } else if (pageNext) {
                    page = new Texture(packFile.parent().child(line));
                    pageNext = false;
                } else {
                    region = line;
                }
            } else if (region != null) {
                String[] parts = line.substring(colon + 1).split(",");
                int[] numbers = new int[parts.length];
                for (int n = 0; n < parts.length; n++) {
                    String part = parts[n].trim();
                    numbers[n] = part.matches("-?\\d+") ? Integer.parseInt(part) : 0;
                }
                values.put(line.substring(0, colon).trim(), numbers);
            }
        }
    }

    private void addRegion(Texture page, String name, Map<String, int[]> values) {
        int[] bounds = values.get("bounds");
        if (bounds == null) {
            int[] xy = values.getOrDefault("xy", new int[2]);
            int[] size = values.getOrDefault("size", new int[2]);
            bounds = new int[] {xy[0], xy[1], size[0], size[1]};
        }
        regions.putIfAbsent(name, new AtlasRegion(page, bounds[0], bounds[1], bounds[2], bounds[3]));
    }

    public AtlasRegion b(String name) {
        return regions.get(name);
    }

    public static class AtlasRegion extends TextureRegion {
        AtlasRegion(Texture texture, int x, int y, int width, int height) {
            // x and y go nowhere, because TextureRegion here keeps only the texture and the size.
            a(texture, x, y, width, height);
        }
    }
}
