// Stand-in for libGDX: Scaling.
package com.badlogic.gdx.utils;

public enum Scaling {
    fit
}
