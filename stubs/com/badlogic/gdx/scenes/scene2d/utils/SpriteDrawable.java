// Stand-in for libGDX: SpriteDrawable, sized by its sprite.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteDrawable implements Drawable {
    private final Sprite sprite;

    public SpriteDrawable(Sprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public float getMinWidth() {
        return sprite.o();
    }

    @Override
    public float getMinHeight() {
        return sprite.k();
    }
}
