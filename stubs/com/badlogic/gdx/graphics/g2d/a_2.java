// Stand-in for libGDX: Batch (obfuscated spelling a_2).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.q;
import com.badlogic.gdx.math.Matrix4;

public interface a_2 {
    void a(Color tint);

    void a(k region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation);

    void a(q shader);

    void a(int srcFunc, int dstFunc);

    void e();

    void k();

    Matrix4 l();

    Matrix4 m();
}
