/*
 * Shared storage settings and helpers: imageSize is the gallery crop size, appFolder names the
 * folder and file prefix of saved photos, and files are located or created here.
 */
package photo.smile.hair.changer.device;

import android.os.Build;

import androidx.core.content.ContextCompat;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;

import photo.smile.hair.changer.AndroidLauncher;

public class AppStorage {
    public static int imageSize = 130;

    /**
     * Returns the app-specific external directory of the given type, using the first entry from
     * API 24 on; the result may be null.
     */
    public static File getStorageDir(AndroidLauncher context, String storageType) {
        File internalStorage = null;
        if (Build.VERSION.SDK_INT >= 24) {
            File[] ito = ContextCompat.getExternalFilesDirs(context, storageType);
            if (ito.length > 0) {
                internalStorage = ito[0];
            }
        } else {
            internalStorage = context.getExternalFilesDir(storageType);
        }

        return internalStorage;
    }

    /**
     * Creates missing parent directories and an empty file so that writers can open it. Exceptions
     * are swallowed, so the file may still be missing afterwards.
     */
    public static void prepareFile(File file) {
        if (!file.getParentFile().exists() || !file.getParentFile().isDirectory()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (!file.exists()) {
            try {
                FileHandle.tempFile(file.getAbsolutePath());
            } catch (Throwable e) {

            }
        }
    }

    public static String appFolder = "FairyHair";
}
