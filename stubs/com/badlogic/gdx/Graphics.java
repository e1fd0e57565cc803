// Stand-in for libGDX: Graphics (type of Gdx.graphics): the view's size and the frame time.
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    float getDeltaTime();
}
