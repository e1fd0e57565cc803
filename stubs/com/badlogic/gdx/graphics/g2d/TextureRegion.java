// Stand-in for libGDX: TextureRegion, a texture and a rectangle of it.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    private Texture texture;
    private int width;
    private int height;

    public TextureRegion() {
    }

    public TextureRegion(Texture texture) {
        a(texture);
    }

    public TextureRegion(TextureRegion region) {
        a(region);
    }

    public void a(boolean flipX, boolean flipY) {
    }

    public void a(Texture texture) {
        a(texture, 0, 0, texture.x(), texture.v());
    }

    /**
     * x, y and the sign of the size are dropped; libGDX keeps them as texture coordinates, and a
     * negative size flips the region.
     */
    public void a(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.width = Math.abs(width);
        this.height = Math.abs(height);
    }

    public void a(TextureRegion region) {
        texture = region.texture;
        width = region.width;
        height = region.height;
    }

    public void b(Texture texture) {
        this.texture = texture;
    }

    public Texture e() {
        return texture;
    }

    public int getRegionWidth() {
        return width;
    }

    public int getRegionHeight() {
        return height;
    }
}
