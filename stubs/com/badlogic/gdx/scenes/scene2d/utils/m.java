// Stand-in for libGDX: SpriteDrawable (obfuscated spelling m), sized by its sprite.
package com.badlogic.gdx.scenes.scene2d.utils;

public class m implements h {
    private final com.badlogic.gdx.graphics.g2d.h sprite;

    public m(com.badlogic.gdx.graphics.g2d.h sprite) {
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
