// Stand-in for libGDX: GL20, the GL calls the app makes (the backend's implementation draws nothing).
package com.badlogic.gdx.graphics;

import java.nio.Buffer;

public interface GL20 {
    int GL_COLOR_BUFFER_BIT = 0x4000;

    void a(float width);

    void a(float red, float green, float blue, float alpha);

    void a(int sfactor, int dfactor);

    void c(int cap);

    void f(int texture);

    void t(int mask);

    void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels);
}
