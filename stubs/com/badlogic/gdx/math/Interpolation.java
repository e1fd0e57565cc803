// Stand-in for libGDX: Interpolation (real spelling; c and e_3 are declared on d), f = pow2.
package com.badlogic.gdx.math;

public abstract class Interpolation extends d {
    public static final d f = new d() {
        @Override
        public float a(float alpha) {
            if (alpha <= 0.5f) {
                return (float) Math.pow(alpha * 2, 2) / 2;
            }
            return (float) Math.pow((alpha - 1) * 2, 2) / -2 + 1;
        }
    };
}
