// Stand-in for libGDX: ShapeRenderer; draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/**
 * Unlike libGDX, no GL context is needed, and drawing outside begin/end never throws.
 */
public class ShapeRenderer {
    public void a(Color color) {
    }

    public void a(float r, float g, float b, float a) {
    }

    public void a(ShapeType type) {
    }

    public void a(Matrix4 transform) {
    }

    public void b(Matrix4 projection) {
    }

    public void a(float x, float y, float radius) {
    }

    public void a(float x1, float y1, float x2, float y2, Color color1, Color color2) {
    }

    public void k() {
    }

    // dispose()
    public void a() {
    }

    public enum ShapeType {
        Line, Filled
    }
}
