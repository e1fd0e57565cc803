// Stand-in for libGDX: Color (a, b, c, d = r, g, b, alpha).
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color e = new Color(1, 1, 1, 1);
    public static final Color E = new Color(1, 0, 0, 1);
    public static final Color s_2 = new Color(0, 1, 0, 1);
    public static final Color x = new Color(1, 1, 0, 1);

    public float a;
    public float b;
    public float c;
    public float d;

    /**
     * Stores the values unclamped, unlike libGDX, whose constructor clamps each channel to 0..1.
     */
    public Color(float r, float g, float b, float a) {
        this.a = r;
        this.b = g;
        this.c = b;
        this.d = a;
    }

    public Color(int rgba8888) {
        this(((rgba8888 >>> 24) & 0xff) / 255f, ((rgba8888 >>> 16) & 0xff) / 255f,
                ((rgba8888 >>> 8) & 0xff) / 255f, (rgba8888 & 0xff) / 255f);
    }

    public Color(Color color) {
        this(color.a, color.b, color.c, color.d);
    }

    int rgba() {
        return (channel(a) << 24) | (channel(b) << 16) | (channel(c) << 8) | channel(d);
    }

    private static int channel(float value) {
        return (int) (Math.min(1f, Math.max(0f, value)) * 255);
    }
}
