// Stand-in for libGDX: OrthographicCamera (obfuscated spelling h); draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class h {
    public final Matrix4 f = new Matrix4();

    public h(float viewportWidth, float viewportHeight) {
    }

    public void a(boolean yDown) {
    }

    public void a(boolean yDown, float viewportWidth, float viewportHeight) {
    }
}
