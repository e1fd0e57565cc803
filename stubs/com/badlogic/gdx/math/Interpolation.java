// Stand-in for libGDX: Interpolation: c = smooth2, e_3 = fade, f = pow2.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final Interpolation c = new Interpolation() {
        @Override
        public float a(float alpha) {
            alpha = alpha * alpha * (3 - 2 * alpha);
            return alpha * alpha * (3 - 2 * alpha);
        }
    };
    public static final Interpolation e_3 = new Interpolation() {
        @Override
        public float a(float alpha) {
            return alpha * alpha * alpha * (alpha * (alpha * 6 - 15) + 10);
        }
    };
    public static final Interpolation f = new Interpolation() {
        @Override
        public float a(float alpha) {
            if (alpha <= 0.5f) {
                return (float) Math.pow(alpha * 2, 2) / 2;
            }
            return (float) Math.pow((alpha - 1) * 2, 2) / -2 + 1;
        }
    };

    public abstract float a(float alpha);
}
