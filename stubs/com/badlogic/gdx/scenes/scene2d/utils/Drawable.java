// Stand-in for libGDX: Drawable; only its minimum size matters, nothing is drawn.
package com.badlogic.gdx.scenes.scene2d.utils;

public interface Drawable {
    float getMinWidth();

    float getMinHeight();
}
