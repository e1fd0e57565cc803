// Stand-in for libGDX: OrthographicCamera; draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class OrthographicCamera {
    public final Matrix4 f = new Matrix4();

    /**
     * Ignores the viewport size, which libGDX stores.
     */
    public OrthographicCamera(float viewportWidth, float viewportHeight) {
    }

    public void a(boolean yDown) {
    }

    public void a(boolean yDown, float viewportWidth, float viewportHeight) {
    }
}
