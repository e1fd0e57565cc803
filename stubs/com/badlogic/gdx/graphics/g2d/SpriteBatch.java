// Stand-in for libGDX: SpriteBatch; every draw is a no-op.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

/**
 * Unlike libGDX's SpriteBatch, building this needs no GL context, since no mesh or default shader
 * is created.
 */
public class SpriteBatch implements Batch {
    private final Matrix4 projection = new Matrix4();
    private final Matrix4 transform = new Matrix4();

    @Override
    public void a(Color tint) {
    }

    @Override
    public void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
    }

    public void a(Texture texture, float x, float y, float width, float height) {
    }

    public void a(TextureRegion region, float x, float y, float width, float height) {
    }

    @Override
    public void a(ShaderProgram shader) {
    }

    @Override
    public void a(int srcFunc, int dstFunc) {
    }

    public void b(Matrix4 projection) {
    }

    @Override
    public void e() {
    }

    public void flush() {
    }

    // dispose()
    public void a() {
    }

    @Override
    public void k() {
    }

    @Override
    public Matrix4 l() {
        return projection;
    }

    @Override
    public Matrix4 m() {
        return transform;
    }
}
