// Stand-in for libGDX: Vector2.
package com.badlogic.gdx.math;

public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 a(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public float a(Vector2 v) {
        float dx = v.x - x;
        float dy = v.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public Vector2 a(Vector2 target, float alpha) {
        x += alpha * (target.x - x);
        y += alpha * (target.y - y);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Vector2 v && Float.floatToIntBits(x) == Float.floatToIntBits(v.x)
                && Float.floatToIntBits(y) == Float.floatToIntBits(v.y);
    }

    @Override
    public int hashCode() {
        return 31 * (31 + Float.floatToIntBits(x)) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
