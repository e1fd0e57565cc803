/*
 * Holds app-wide settings as public static mutable fields that any code can read or change without
 * an instance. It also writes a Pixmap to a file handle after making sure the file and its parent
 * folder exist.
 */
package photo.smile.hair.changer.engine.util;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;

public class AppConfig {
    public static boolean debug = false;
    public static boolean fullscreen = false;
    public static int textureSize = 1024;
    public static boolean muted = false;
    public static boolean soundEnabled = true;
    public static int maxWidth = 400;
    public static int frameDelay = 30;
    public static float scale = 0.0f;
    public static float zoomMax = 5;
    public static float zoomStep = 50f;
    public static float zoomSpeed = 0.4f;

    public static boolean locked = false;
    public static float offset = 0.0f;
    public static boolean smoothing = true;

    /**
     * Works on the java.io.File returned by fileHandle.c(), making the parent folders if they are
     * missing or not a folder, then an empty file.
     */
    public static void writePixmap(FileHandle fileHandle, Pixmap pixmap) {
        if (!fileHandle.c().getParentFile().exists() || !fileHandle.c().getParentFile().isDirectory())
            fileHandle.c().getParentFile().mkdirs();

        if (!fileHandle.c().exists()) {
            try {
                fileHandle.c().createNewFile();
            } catch (IOException ex) {
                // An IOException is only printed and does not leave this method.
                ex.printStackTrace();
            }
        }

        if (!fileHandle.c().exists()) {
            FileHandle.e(fileHandle.i());
        }

        // The write runs only if the file exists at this point; otherwise the pixmap is dropped
        // without any signal.
        if (fileHandle.c().exists()) {
            PixmapIO.a(fileHandle, pixmap);
        }
    }
}
