/*
 * Holds a libGDX frame buffer sized at construction and hands its content out as a TextureRegion.
 * With keepOutput false the region is built straight from buffer.q(); with it true the pixels are
 * read back into a new Texture. a() disposes only the wrapped buffer and not any copies already
 * returned, so whoever takes a copied region must dispose its texture.
 */
package photo.smile.hair.changer.core.render;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.Disposable;

public class FrameBuffer implements Disposable {
    private final com.badlogic.gdx.graphics.glutils.FrameBuffer buffer;
    private final int width, height;
    private final boolean keepOutput;

    public FrameBuffer(int width, int height, boolean keepOutput) {
        // The last argument asks for no depth attachment.
        this.buffer = new com.badlogic.gdx.graphics.glutils.FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
        this.width = width;
        this.height = height;
        this.keepOutput = keepOutput;
    }

    public com.badlogic.gdx.graphics.glutils.FrameBuffer getBuffer() {
        return buffer;
    }

    // With keepOutput the region holds a copy of the buffer's pixels, so it outlives getBuffer().a().
    public TextureRegion getOutput() {
        if (!keepOutput) {
            return new TextureRegion(buffer.q());
        }
        buffer.e();
        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(0, 0, width, height);
        buffer.k();
        Texture copy = new Texture(pixmap, Pixmap.Format.RGBA8888, false);
        // The Texture keeps its own copy of the pixels, so the Pixmap can be freed straight away.
        pixmap.dispose();
        return new TextureRegion(copy);
    }

    @Override
    public void a() {
        buffer.a();
    }
}
