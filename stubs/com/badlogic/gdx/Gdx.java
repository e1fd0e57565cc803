// Stand-in for libGDX: Gdx statics (app, graphics and files are the same objects as a, b and e; f and g are the GL20).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application a;
    public static Graphics b;
    public static Files e;
    public static GL20 f;
    public static GL20 g;
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
}
