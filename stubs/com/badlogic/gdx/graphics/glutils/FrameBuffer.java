// Stand-in for libGDX: FrameBuffer, a colour texture of its size; binding draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class FrameBuffer {
    private final Texture texture;

    public FrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
        texture = new Texture(width, height, format);
    }

    public void e() {
    }

    public void k() {
    }

    public void a(int x, int y, int width, int height) {
    }

    public void a() {
        texture.a();
    }

    public Texture q() {
        return texture;
    }
}
