// Stand-in for libGDX: TextureAtlas (obfuscated spelling j): regions by name.
package com.badlogic.gdx.graphics.g2d;

import java.util.HashMap;
import java.util.Map;

public class j {
    final Map<String, TextureAtlas.AtlasRegion> regions = new HashMap<>();

    j() {
    }

    public TextureAtlas.AtlasRegion b(String name) {
        return regions.get(name);
    }
}
