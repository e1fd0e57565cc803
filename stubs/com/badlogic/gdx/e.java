// Stand-in for libGDX: Gdx statics (obfuscated spelling e; Gdx extends it and adds the real-named aliases).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class e {
    public static Application a;
    public static Graphics b;
    public static Files e;
    public static GL20 f;
    public static GL20 g;
}
