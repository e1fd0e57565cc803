// Stand-in for libGDX: Drawable (obfuscated spelling h); only its minimum size matters, nothing is drawn.
package com.badlogic.gdx.scenes.scene2d.utils;

public interface h {
    float getMinWidth();

    float getMinHeight();
}
