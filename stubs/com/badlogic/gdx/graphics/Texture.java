// Stand-in for libGDX: Texture, keeps its size and pixels; binding and filtering do nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class Texture extends GLTexture {
    private static final AtomicInteger HANDLES = new AtomicInteger();
    /**
     * Handles come from a counter starting at 1, not from OpenGL as in libGDX.
     */
    private final int handle = HANDLES.incrementAndGet();
    private final Pixmap pixels;

    public Texture(String internalPath) {
        this(Gdx.files != null ? Gdx.files.internal(internalPath) : new FileHandle(internalPath));
    }

    public Texture(FileHandle file) {
        try (InputStream in = file.read()) {
            pixels = Pixmap.read(in);
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't load file: " + file.i(), ex);
        }
    }

    /**
     * useMipMaps is ignored; libGDX builds mipmaps when it is true.
     */
    public Texture(Pixmap pixmap, Pixmap.Format format, boolean useMipMaps) {
        pixels = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), format);
        pixels.copy(pixmap, 0, 0);
    }

    public Texture(int width, int height, Pixmap.Format format) {
        pixels = new Pixmap(width, height, format);
    }

    public void a() {
    }

    public void a(Pixmap pixmap, int x, int y) {
        pixels.copy(pixmap, x, y);
    }

    public void a(int unit) {
    }

    public int s() {
        return handle;
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        a(minFilter, magFilter);
    }

    public int x() {
        return pixels.getWidth();
    }

    public int v() {
        return pixels.getHeight();
    }

    public enum TextureFilter {
        Linear, Nearest
    }
}
