/*
 * Keeps two frame buffers of the same format and size, and an index marking the current one.
 * getNextBuffer flips the index before returning, so calls alternate between the buffers, and
 * getCurrentBuffer afterwards returns the buffer just handed out. release calls a() on both frame
 * buffers; the pair is no longer used after that.
 */
package photo.smile.hair.changer.core.buffer;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

// Ping-pong pair of frame buffers: each blur pass samples the current buffer and writes the next one.
public class AppContext {
    private final Buffer[] buffers = new Buffer[2];
    /**
     * Always 0 or 1. It starts at 0, so the first buffer returned by getNextBuffer is buffers[1].
     */
    private int current = 0;

    public AppContext(Pixmap.Format format, int width, int height, boolean hasDepth) {
        buffers[0] = new Buffer(new FrameBuffer(format, width, height, hasDepth));
        buffers[1] = new Buffer(new FrameBuffer(format, width, height, hasDepth));
    }

    /**
     * Flips first, then returns. From 0 the first call gives buffers[1] and the second gives
     * buffers[0]. A pass should read getCurrentBuffer's texture before calling this, because the
     * call changes which buffer is current.
     */
    public Buffer getNextBuffer() {
        current = 1 - current;
        return buffers[current];
    }

    /**
     * Does not change the index, so repeated calls return the same buffer until getNextBuffer is
     * called.
     */
    public Buffer getCurrentBuffer() {
        return buffers[current];
    }

    public void release() {
        buffers[0].frameBuffer.a();
        buffers[1].frameBuffer.a();
    }

    public static class Buffer {
        private final FrameBuffer frameBuffer;

        Buffer(FrameBuffer frameBuffer) {
            this.frameBuffer = frameBuffer;
        }

        public FrameBuffer getFrameBuffer() {
            return frameBuffer;
        }

        public Texture getTexture() {
            return frameBuffer.q();
        }
    }
}
