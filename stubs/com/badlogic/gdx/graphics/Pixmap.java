// Stand-in for libGDX: Pixmap, RGBA8888 pixels in a direct ByteBuffer, drawn with colour and blending.
package com.badlogic.gdx.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;

public class Pixmap {
    private final int width;
    private final int height;
    private final ByteBuffer pixels;
    private final ByteBuffer data;
    private int color = 0xffffffff;
    private Blending blending = Blending.SourceOver;

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
        // In this stub the format argument is ignored and every pixmap takes 4 bytes per pixel,
        // whereas libGDX stores RGB565 and RGBA4444 pixmaps at 2 bytes per pixel.
        pixels = ByteBuffer.allocateDirect(width * height * 4);
        data = pixels.duplicate();
    }

    static Pixmap read(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) {
            throw new IOException("not a PNG or JPEG image");
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (argb[i] << 8) | (argb[i] >>> 24);
        }
        Pixmap pixmap = new Pixmap(w, h, Format.RGBA8888);
        pixmap.data.asIntBuffer().put(argb);
        return pixmap;
    }

    BufferedImage image() {
        int[] argb = new int[width * height];
        data.asIntBuffer().get(argb);
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (argb[i] >>> 8) | (argb[i] << 24);
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, argb, 0, width);
        return image;
    }

    public void a() {
    }

    /**
     * In this stub dispose does nothing, whereas libGDX frees the pixmap's native memory.
     */
    public void dispose() {
    }

    public void a(Color color) {
        this.color = color.rgba();
    }

    public void a(Blending blending) {
        this.blending = blending;
    }

    public void p() {
        for (int i = 0; i < width * height; i++) {
            data.putInt(i * 4, color);
        }
    }

    public void a(int x, int y, int radius) {
        for (int dy = -radius; dy <= radius; dy++) {
            for (int dx = -radius; dx <= radius; dx++) {
                if (dx * dx + dy * dy <= radius * radius) {
                    draw(x + dx, y + dy, color);
                }
            }
        }
    }

    public void a(Pixmap source, int x, int y) {
        for (int sy = 0; sy < source.height; sy++) {
            for (int sx = 0; sx < source.width; sx++) {
                draw(x + sx, y + sy, source.getPixel(sx, sy));
            }
        }
    }

    void copy(Pixmap source, int x, int y) {
        if (x == 0 && y == 0 && source.width == width && source.height == height) {
            data.put(0, source.data, 0, data.capacity());
            return;
        }
        Blending saved = blending;
        blending = Blending.None;
        a(source, x, y);
        blending = saved;
    }

    private void draw(int x, int y, int src) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int index = (y * width + x) * 4;
        if (blending == Blending.None) {
            data.putInt(index, src);
            return;
        }
        int dst = data.getInt(index);
        int srcA = src & 0xff;
        int dstA = dst & 0xff;
        dstA -= dstA * srcA / 255;
        int outA = dstA + srcA;
        if (outA == 0) {
            data.putInt(index, 0);
            return;
        }
        int out = outA;
        for (int shift = 8; shift < 32; shift += 8) {
            int mixed = (((dst >>> shift) & 0xff) * dstA + ((src >>> shift) & 0xff) * srcA) / outA;
            out |= mixed << shift;
        }
        data.putInt(index, out);
    }

    public int b(int x, int y) {
        return getPixel(x, y);
    }

    public int getPixel(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return 0;
        }
        return data.getInt((y * width + x) * 4);
    }

    public ByteBuffer getPixels() {
        pixels.clear();
        return pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int w() {
        return width;
    }

    public int u() {
        return height;
    }

    /**
     * This stub has only three formats; libGDX also defines Alpha, Intensity, LuminanceAlpha and
     * RGB888.
     */
    public enum Format {
        RGBA8888, RGBA4444, RGB565
    }

    public enum Blending {
        None, SourceOver
    }
}
