// Stand-in for libGDX: Batch, what draws regions with a shader, blending and matrices.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public interface Batch {
    void a(Color tint);

    void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation);

    void a(ShaderProgram shader);

    void a(int srcFunc, int dstFunc);

    void e();

    void k();

    Matrix4 l();

    Matrix4 m();
}
