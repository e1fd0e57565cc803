// Stand-in for libGDX: Sprite, a TextureRegion with a size.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
    private float width;
    private float height;

    public Sprite() {
    }

    /**
     * Only the size is set; libGDX's Sprite also centres its origin.
     */
    public Sprite(Texture texture) {
        super(texture);
        c(texture.x(), texture.v());
    }

    public Sprite(TextureRegion region) {
        super(region);
        c(region.getRegionWidth(), region.getRegionHeight());
    }

    public Sprite(Sprite sprite) {
        a(sprite);
    }

    public void a(Sprite sprite) {
        a((TextureRegion) sprite);
        c(sprite.width, sprite.height);
    }

    public void c(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float o() {
        return width;
    }

    public float k() {
        return height;
    }
}
