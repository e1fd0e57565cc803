// Stand-in for libGDX: ScreenUtils, reads the (cleared, never drawn) frame buffer.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

public class ScreenUtils {
    public static Pixmap getFrameBufferPixmap(int x, int y, int width, int height) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        // With Gdx.f null the pixmap comes back unread; libGDX always reads.
        if (Gdx.f != null) {
            Gdx.f.glReadPixels(x, y, width, height, 0x1908, 0x1401, pixmap.getPixels());
        }
        return pixmap;
    }

    public static Pixmap a(int x, int y, int width, int height) {
        return getFrameBufferPixmap(x, y, width, height);
    }
}
