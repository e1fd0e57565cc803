// Stand-in for libGDX: Interpolation (obfuscated spelling d): c = smooth2, e_3 = fade.
package com.badlogic.gdx.math;

public abstract class d {
    public static final d c = new d() {
        @Override
        public float a(float alpha) {
            alpha = alpha * alpha * (3 - 2 * alpha);
            return alpha * alpha * (3 - 2 * alpha);
        }
    };
    public static final d e_3 = new d() {
        @Override
        public float a(float alpha) {
            return alpha * alpha * alpha * (alpha * (alpha * 6 - 15) + 10);
        }
    };

    public abstract float a(float alpha);
}
