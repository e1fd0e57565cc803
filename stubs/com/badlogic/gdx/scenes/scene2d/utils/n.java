// Stand-in for libGDX: TextureRegionDrawable (obfuscated spelling n), sized by its region.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.k;

public class n implements h {
    private final k region;

    public n(k region) {
        this.region = region;
    }

    @Override
    public float getMinWidth() {
        return region.getRegionWidth();
    }

    @Override
    public float getMinHeight() {
        return region.getRegionHeight();
    }
}
