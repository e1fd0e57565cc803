// Stand-in for libGDX: GLTexture, the base of Texture; filtering does nothing.
package com.badlogic.gdx.graphics;

public abstract class GLTexture {
    public void a(Texture.TextureFilter minFilter, Texture.TextureFilter magFilter) {
    }
}
