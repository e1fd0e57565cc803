// Stand-in for libGDX: Gdx statics under their real names (same objects as e.a, e.b, e.e).
package com.badlogic.gdx;

public class Gdx extends e {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
}
