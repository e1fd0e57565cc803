// Stand-in for libGDX: Sprite (obfuscated spelling h), a TextureRegion with a size.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class h extends k {
    private float width;
    private float height;

    public h() {
    }

    public h(Texture texture) {
        super(texture);
        c(texture.x(), texture.v());
    }

    public h(k region) {
        super(region);
        c(region.getRegionWidth(), region.getRegionHeight());
    }

    public h(h sprite) {
        a(sprite);
    }

    public void a(h sprite) {
        a((k) sprite);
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
