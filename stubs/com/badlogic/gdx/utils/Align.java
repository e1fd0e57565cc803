// Stand-in for libGDX: Align.
package com.badlogic.gdx.utils;

public class Align {
    public static final int center = 1;
}
