package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.screen.HairScreen;

/** Starts AndroidLauncher as a user does and drives its libGDX view through touches and keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    protected ActivityController<AndroidLauncher> controller;
    protected AndroidLauncher activity;
    protected Hair hair;
    protected View gdxView;

    @Before
    public void launch() {
        AppConfig.locked = false; // as in a fresh process: a test that ends while the editor is locked leaves it set
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        hair = get(activity, "hairView");
        // The libGDX view is the first child of the content view's first child.
        gdxView = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Taps sent before the menu's stage takes input would be lost.
        waitFor(() -> hair.getMenuScreen() != null && Gdx.input.getInputProcessor() == menuStage());
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    protected Stage menuStage() {
        return hair.getMenuScreen() == null ? null : get(hair.getMenuScreen(), "stage");
    }

    protected void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A JPEG of the given size written where a gallery app would hand it over. */
    protected File writeJpeg(String name, int width, int height) {
        File file = new File(activity.getCacheDir(), name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red rises with x, green with y, blue stays 0x80; at x = 150 of 300 the red is
                // 127.
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x80);
            }
        }
        try {
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Taps the menu's gallery button with a gallery app installed and the permissions granted. */
    protected ShadowActivity.IntentForResult openGallery() {
        grantPermissions();
        Intent content = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        // Without a resolving activity the gallery intent would find no app.
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(content, gallery);
        tap(menuStage(), get(hair.getMenuScreen(), "galleryButton"));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Returns from the picker with a result, as the activity comes back to the front. */
    protected void returnResult(ShadowActivity.IntentForResult request, int resultCode, Intent data) {
        // The result arrives while paused and the activity resumes after, as on a device.
        controller.pause();
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        controller.resume();
    }

    /** Picks a photo through the menu's gallery button and waits for the editor. */
    protected void pickPhoto(File jpeg) {
        returnResult(openGallery(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        waitForEditor();
    }

    /** Waits for the load that a picker's result starts: the app stays on the menu, its render thread unharmed. */
    protected void assertLoadLeavesTheMenu() {
        waitFor(() -> !(Boolean) get(activity, "resultReady"));
        // the load is posted in the frame that takes the result: two round trips see it run
        gdx(() -> null);
        gdx(() -> null);
        assertEquals(Hair.Ty.A, hair.getState());
        // the render thread ran every task without an exception, which on a device closes the app
        assertNull(get(activity, "lastError"));
    }

    protected void waitForEditor() {
        waitFor(() -> hair.getState() == Hair.Ty.TOC_A && hair.getScreen() instanceof HairScreen);
    }

    /** Runs the call on the render thread and returns its result. */
    protected <T> T gdx(Callable<T> call) {
        // The arrays carry the result and any exception from the render thread back to this one,
        // where an exception becomes an AssertionError.
        Object[] result = new Object[1];
        Throwable[] error = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                result[0] = call.call();
            } catch (Throwable t) {
                error[0] = t;
            }
            done.countDown();
        });
        try {
            long end = System.currentTimeMillis() + 20000;
            // Idles the main looper every 10 ms while waiting, and fails after 20 s.
            while (!done.await(10, TimeUnit.MILLISECONDS)) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    fail("render thread did not answer");
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    /** Lets the app run (render thread and main looper) until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms and fails after 30 s; a last idle runs work posted as the condition
        // came true.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run for the given time. */
    protected void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** The view pixel under a point given in the actor's own coordinates. */
    protected float[] onView(Stage stage, Actor actor, float x, float y) {
        return gdx(() -> {
            Vector2 p = actor.b(new Vector2(x, y));
            Viewport v = stage.A();
            // World x 0 maps to the middle of the viewport, hence the 0.5; y is flipped against
            // the view height because view pixels count down from the top.
            return new float[] {v.e() + (p.x / v.getWorldWidth() + 0.5f) * v.d(),
                    Gdx.graphics.getHeight() - v.f() - (p.y / v.getWorldHeight() + 0.5f) * v.c()};
        });
    }

    protected void tap(Stage stage, Actor actor) {
        float[] p = gdx(() -> new float[] {actor.A() / 2, actor.o() / 2});
        // A tap is a drag that starts and ends at the same point.
        drag(stage, actor, p[0], p[1], p[0], p[1]);
    }

    /** Presses at one point of the actor, moves in steps to another (then in one move on to sweepTo) and lets go. */
    protected void drag(Stage stage, Actor actor, float fromX, float fromY, float toX, float toY, float... sweepTo) {
        float[] a = onView(stage, actor, fromX, fromY);
        float[] b = onView(stage, actor, toX, toY);
        float[] c = sweepTo.length == 0 ? b : onView(stage, actor, sweepTo[0], sweepTo[1]);
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        // Eight moves 20 ms apart, each reaching the render thread; from 0 to 80 they land at 10,
        // 20 … 80. None are sent when both points are equal.
        for (int i = 1; i <= 8 && (a[0] != b[0] || a[1] != b[1]); i++) {
            touch(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, a[0] + (b[0] - a[0]) * i / 8,
                    a[1] + (b[1] - a[1]) * i / 8, 0));
            gdx(() -> null);
        }
        // c is the same array as b unless sweepTo was given.
        if (c != b) {
            touch(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_MOVE, c[0], c[1], 0));
            gdx(() -> null);
        }
        touch(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, c[0], c[1], 0));
        // Two round trips let the render thread handle the release and what it starts.
        gdx(() -> null);
        gdx(() -> null);
    }

    private void touch(MotionEvent event) {
        gdxView.dispatchTouchEvent(event);
    }

    protected void back() {
        // A full back press is a key down followed by a key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        gdx(() -> null);
        gdx(() -> null);
    }

    /** A field of an object, private or inherited, as the screen holds it. */
    @SuppressWarnings("unchecked")
    protected static <T> T get(Object owner, String name) {
        // Walks up the superclass chain; the most derived class that declares the name wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                T value = (T) field.get(owner);
                return value;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
