// Stand-in for libGDX: AndroidApplication, an Activity that runs its ApplicationListener on a render thread of its own.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class AndroidApplication extends Activity {
    private static final long FRAME_NANOS = 16_666_667L;

    private final Queue<Runnable> lifecycle = new ConcurrentLinkedQueue<>();
    private final Queue<Runnable> runnables = new ConcurrentLinkedQueue<>();
    private ApplicationListener listener;
    private Application app;
    private Thread thread;
    private boolean running = true;
    private boolean paused;
    private String lastError;
    private volatile int viewWidth;
    private volatile int viewHeight;
    private volatile int width;
    private volatile int height;
    private volatile float delta;
    private volatile boolean catchBack;
    private volatile InputProcessor processor;

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        DisplayMetrics display = getResources().getDisplayMetrics();
        width = display.widthPixels;
        height = display.heightPixels;
        Gdx.app = Gdx.a = app = new AndroidApp();
        Gdx.graphics = Gdx.b = new AndroidGraphics();
        Gdx.input = new AndroidInput();
        Gdx.files = Gdx.e = new AndroidFiles();
        Gdx.f = Gdx.g = new AndroidGL20();
        // Returns a plain focusable View instead of the GL surface libGDX creates, so no GL
        // context exists and nothing appears on screen.
        return new GdxView();
    }

    public void postRunnable(Runnable runnable) {
        runnables.add(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) {
            return;
        }
        if (thread == null) {
            thread = new Thread(this::loop, "GLThread");
            thread.setDaemon(true);
            thread.start();
        } else {
            onRenderThread(() -> {
                paused = false;
                listener.resume();
            }, false);
        }
    }

    @Override
    protected void onPause() {
        if (thread != null) {
            onRenderThread(() -> {
                paused = true;
                listener.pause();
            }, true);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (thread != null) {
            onRenderThread(() -> {
                running = false;
                listener.dispose();
            }, true);
        }
        super.onDestroy();
    }

    private void onRenderThread(Runnable task, boolean wait) {
        CountDownLatch done = new CountDownLatch(1);
        lifecycle.add(() -> {
            try {
                task.run();
            } finally {
                done.countDown();
            }
        });
        if (wait && thread.isAlive()) {
            try {
                done.await(4, TimeUnit.SECONDS);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void loop() {
        safely(listener::create);
        safely(() -> listener.resize(width, height));
        long last = System.nanoTime();
        while (true) {
            for (Runnable task; (task = lifecycle.poll()) != null; ) {
                safely(task);
            }
            if (!running || Gdx.a != app) { // stopped, or a newer AndroidApplication took over the Gdx statics
                return;
            }
            long start = System.nanoTime();
            if (!paused) {
                delta = (start - last) / 1e9f;
                if (viewWidth > 0 && viewHeight > 0 && (viewWidth != width || viewHeight != height)) {
                    width = viewWidth;
                    height = viewHeight;
                    safely(() -> listener.resize(width, height));
                }
                for (int n = runnables.size(); n > 0; n--) {
                    safely(runnables.poll());
                }
                safely(listener::render);
            }
            last = start;
            long rest = FRAME_NANOS - (System.nanoTime() - start);
            if (rest > 0) {
                try {
                    // Sleeping out the rest of each 16.67 ms frame caps render at about 60 calls a
                    // second. For example, a frame that took 5 ms sleeps about 11.67 ms. libGDX's
                    // Android backend has no such sleep and is paced by the display.
                    Thread.sleep(rest / 1_000_000, (int) (rest % 1_000_000));
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }
    }

    /**
     * Catches every Throwable and carries on, printing a stack trace only when its text differs
     * from the previous failure's, so an error repeated every frame prints once. In libGDX an
     * exception thrown by the listener stops the app instead.
     */
    private void safely(Runnable task) {
        try {
            task.run();
        } catch (Throwable t) {
            if (!t.toString().equals(lastError)) {
                t.printStackTrace();
            }
            lastError = t.toString();
        }
    }

    private void input(Consumer<InputProcessor> event) {
        postRunnable(() -> {
            InputProcessor target = processor;
            if (target != null) {
                event.accept(target);
            }
        });
    }

    private final class GdxView extends View {
        GdxView() {
            super(AndroidApplication.this);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            requestFocus();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            viewWidth = w;
            viewHeight = h;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
            boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP;
            for (int index = 0; index < event.getPointerCount(); index++) {
                boolean actionPointer = index == event.getActionIndex();
                int x = (int) event.getX(index);
                int y = (int) event.getY(index);
                int pointer = event.getPointerId(index);
                if (action == MotionEvent.ACTION_MOVE) {
                    input(p -> p.touchDragged(x, y, pointer));
                } else if (action == MotionEvent.ACTION_CANCEL || up && actionPointer) {
                    input(p -> p.b(x, y, pointer, 0));
                } else if (down && actionPointer) {
                    input(p -> p.a(x, y, pointer, 0));
                }
            }
            return true;
        }

        /**
         * Queues only the key-down callback. libGDX also reports a typed character through
         * keyTyped, which this view never calls.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            input(p -> p.c(keyCode));
            return keyCode == KeyEvent.KEYCODE_BACK && catchBack;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            input(p -> p.a(keyCode));
            return keyCode == KeyEvent.KEYCODE_BACK && catchBack;
        }
    }

    private final class AndroidApp implements Application {
        @Override
        public long a() {
            return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        }

        @Override
        public long c() {
            return Debug.getNativeHeapAllocatedSize();
        }

        @Override
        public Preferences a(String name) {
            return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
        }

        @Override
        public void a(String tag, String message) {
            Log.e(tag, message);
        }

        @Override
        public void c(String tag, String message) {
            Log.i(tag, message);
        }

        @Override
        public void postRunnable(Runnable runnable) {
            AndroidApplication.this.postRunnable(runnable);
        }
    }

    private final class AndroidGraphics implements Graphics {
        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public float getDeltaTime() {
            return delta;
        }
    }

    private final class AndroidInput implements Input {
        @Override
        public void a(boolean catchBackKey) {
            catchBack = catchBackKey;
        }

        @Override
        public void setInputProcessor(InputProcessor inputProcessor) {
            processor = inputProcessor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }
    }

    private final class AndroidFiles implements Files {
        @Override
        public FileHandle internal(String path) {
            return new InternalFileHandle(getAssets(), new File(path));
        }

        @Override
        public FileHandle c(String path) {
            return new FileHandle(new File(getFilesDir(), path));
        }
    }

    private static final class InternalFileHandle extends FileHandle {
        private final AssetManager assets;

        InternalFileHandle(AssetManager assets, File file) {
            super(file);
            this.assets = assets;
        }

        @Override
        public InputStream read() {
            try {
                return assets.open(i());
            } catch (IOException ex) {
                throw new RuntimeException("Error reading file: " + i() + " (Internal)", ex);
            }
        }

        @Override
        public boolean exists() {
            try (InputStream in = assets.open(i())) {
                return true;
            } catch (IOException ex) {
                return false;
            }
        }

        @Override
        public FileHandle parent() {
            File parent = file().getParentFile();
            return new InternalFileHandle(assets, parent == null ? new File("") : parent);
        }

        @Override
        public FileHandle child(String name) {
            return new InternalFileHandle(assets, i().isEmpty() ? new File(name) : new File(file(), name));
        }
    }

    private static final class AndroidPreferences implements Preferences {
        private final SharedPreferences preferences;
        private SharedPreferences.Editor editor;

        AndroidPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        @Override
        public boolean a(String key, boolean defValue) {
            return preferences.getBoolean(key, defValue);
        }

        @Override
        public Preferences b(String key, boolean value) {
            if (editor == null) {
                editor = preferences.edit();
            }
            editor.putBoolean(key, value);
            return this;
        }

        @Override
        public void flush() {
            if (editor != null) {
                editor.commit();
                editor = null;
            }
        }
    }

    private static final class AndroidGL20 implements GL20 {
        private volatile byte[] clearColor = new byte[4];

        @Override
        public void a(float width) {
        }

        @Override
        public void a(float red, float green, float blue, float alpha) {
            clearColor = new byte[] {channel(red), channel(green), channel(blue), channel(alpha)};
        }

        private static byte channel(float value) {
            return (byte) (Math.min(1f, Math.max(0f, value)) * 255);
        }

        @Override
        public void a(int sfactor, int dfactor) {
        }

        @Override
        public void c(int cap) {
        }

        @Override
        public void f(int texture) {
        }

        @Override
        public void t(int mask) {
        }

        /**
         * Ignores position, format and type, and fills every pixel with the color last set by the
         * four-float a call rather than reading drawn pixels as the real glReadPixels does. After
         * that call with 1, 0, 0, 1, each pixel reads as bytes 0xFF, 0, 0, 0xFF.
         */
        @Override
        public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
            byte[] color = clearColor;
            ByteBuffer bytes = (ByteBuffer) pixels;
            for (int index = 0; index < width * height * 4; index++) {
                bytes.put(index, color[index % 4]);
            }
        }
    }
}
