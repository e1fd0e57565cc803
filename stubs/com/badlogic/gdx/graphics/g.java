// Stand-in for libGDX: GLTexture (obfuscated spelling g).
package com.badlogic.gdx.graphics;

public abstract class g {
    public void a(Texture.TextureFilter minFilter, Texture.TextureFilter magFilter) {
    }
}
