/*
 * Saves a rectangle of the current OpenGL framebuffer as a PNG or JPEG under Pictures/appFolder,
 * then optionally opens a share chooser and asks the media scanner to index the file. Pixels are
 * read through libGDX ScreenUtils and flipped vertically, because the framebuffer's first row is
 * the bottom of the image. PNGs are written by PixmapIO, while JPEGs go through an Android Bitmap
 * handed to the launcher. The static pendingUri carries the URI from the save step to the share
 * and scan steps on Android Q and later, so each save must finish before those run.
 */
package photo.smile.hair.changer.capture;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import photo.smile.hair.changer.AndroidLauncher;
import photo.smile.hair.changer.device.AppStorage;
import photo.smile.hair.changer.device.SafeFileUri;

public class MediaSaver {
    @SuppressLint("InlinedApi")
    public static void saveHairPhoto(AndroidLauncher launcher, int i, int i2, int i3, int i4, boolean share, boolean jpeg) {
        if (jpeg) {
            saveJpeg(launcher, i, i2, i3, i4, share);
        } else {
            savePng(launcher, i, i2, i3, i4, share);
        }
    }


    public static void savePng(AndroidLauncher launcher, int i, int i2, int i3, int i4, boolean share) {
        // The name looks like FairyHair/FairyHair<millis>.png under the public Pictures directory,
        // so successive saves get distinct files.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppStorage.appFolder + "/" + AppStorage.appFolder + System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists() || !file.getParentFile().isDirectory()) {
            file.getParentFile().mkdirs();
        }

        try {
            writePixmapToFile(new FileHandle(file), i, i2, i3, i4);
            // The content URI is computed right after writing and kept in pendingUri. If writing
            // or building the URI throws, the method returns before sharing, the toast and the
            // scan.
            pendingUri = SafeFileUri.getUri(launcher, launcher.getPackageName() + ".provider", file);
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        if (share) {
            Intent i2_ = new Intent();
            i2_.setAction(Intent.ACTION_SEND);
            i2_.putExtra(Intent.EXTRA_SUBJECT, "Look into my hair!");
            i2_.putExtra(Intent.EXTRA_TEXT, "My hair is so cool, right?");
            i2_.setType("image/png");
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                i2_.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = pendingUri;
                } else {

                    uri = SafeFileUri.getUri(launcher, launcher.getPackageName() + ".provider", file);
                }
            }
            i2_.putExtra(Intent.EXTRA_STREAM, uri);
            launcher.startActivity(Intent.createChooser(i2_, AppStorage.appFolder));
        }
        launcher.showToast("photo saved into storage/Pictures/" + AppStorage.appFolder);
        notifyMediaScanner(launcher, file.getPath(), "image/png", file);
    }


    public static void writePixmapToFile(FileHandle path, int i, int i2, int i3, int i4) {
        AppStorage.prepareFile(path.file());
        // The pixmap's pixel buffer is native memory, so it is disposed explicitly after writing.
        Pixmap pixmap = createPixmap(i, i2, i3, i4, true);
        PixmapIO.writePNG(path, pixmap);
        pixmap.dispose();
    }

    private static Pixmap createPixmap(int i, int i2, int width, int height, boolean flipY) {
        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(i, i2, width, height);
        if (flipY) {
            ByteBuffer pixels = pixmap.getPixels();
            // Rows are copied reversed into lines, at 4 bytes per RGBA8888 pixel. Example: width 2
            // and height 3 give 8-byte rows, and source row 2 (offset 16) lands in row 0 of lines.
            int numBytes = width * height * 4;
            byte[] lines = new byte[numBytes];
            int numBytesPerLine = width * 4;
            for (int i3 = 0; i3 < height; i3++) {
                ((Buffer) pixels).position((height - i3 - 1) * numBytesPerLine);
                pixels.get(lines, i3 * numBytesPerLine, numBytesPerLine);
            }
            ((Buffer) pixels).clear();
            // clear resets the position to 0 so put writes from the start, and the second clear
            // rewinds again for later readers.
            pixels.put(lines);
            ((Buffer) pixels).clear();
        }
        return pixmap;
    }

    /**
     * Builds an ARGB int array for Bitmap.createBitmap and then disposes the pixmap, so the caller
     * must not use it afterwards.
     */
    public static Bitmap pixmapToBitmap(Pixmap pixmap) {
        final int w = pixmap.getWidth();
        final int h = pixmap.getHeight();
        final int pixels[] = new int[w * h];
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                final int c = pixmap.getPixel(j, i);
                // RGBA8888 to ARGB8888
                final int alpha = (c & 0xFF);
                final int red = (c & 0xFF000000) >>> 24;
                final int green = (c & 0xFF0000) >>> 16;
                final int blue = (c & 0xFF00) >>> 8;
                pixels[i * w + j] = alpha << 24 | red << 16 | green << 8 | blue;
            }
        }
        final Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        pixmap.dispose();
        return bitmap;
    }

    /**
     * Performs the same vertical flip as createPixmap but returns an Android Bitmap; the pixmap is
     * disposed inside pixmapToBitmap.
     */
    private static Bitmap createBitmap(int startX, int startY, int width, int height, boolean flipY) {
        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(startX, startY, width, height);
        if (flipY) {
            ByteBuffer pixels = pixmap.getPixels();
            int numBytes = width * height * 4;
            byte[] lines = new byte[numBytes];
            int numBytesPerLine = width * 4;
            for (int i = 0; i < height; i++) {
                ((Buffer) pixels).position((height - i - 1) * numBytesPerLine);
                pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
            }
            ((Buffer) pixels).clear();
            pixels.put(lines);
            ((Buffer) pixels).clear();
        }
        return pixmapToBitmap(pixmap);
    }


    /**
     * With android_10 true, saveBitmapToFile writes the bitmap and its returned URI becomes
     * pendingUri; otherwise saveBitmap writes it and pendingUri keeps its old value. The bitmap is
     * recycled on return, so both launcher methods must be finished with it by then.
     */
    public static void saveBitmap(Boolean android_10, AndroidLauncher launcher, FileHandle path, int startX, int startY, int width, int height) {
        AppStorage.prepareFile(path.file());
        Bitmap bitmap = createBitmap(startX, startY, width, height, true);
        if (android_10) {
            pendingUri = launcher.saveBitmapToFile(bitmap, path.file());

        } else {
            launcher.saveBitmap(bitmap, path.file());
        }
        bitmap.recycle();
    }

    /**
     * URI of the latest save, shared by all saves; the Q-and-later share and scan steps read it,
     * so a save that does not set it leaves the previous value.
     */
    public static Uri pendingUri;

    public static void saveJpeg(AndroidLauncher launcher, int i, int i2, int i3, int i4, boolean share) {
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppStorage.appFolder + "/" + AppStorage.appFolder + System.currentTimeMillis() + ".jpg");
        // true is always passed here, so pendingUri comes from saveBitmapToFile on every API
        // level. Unlike savePng there is no catch, so an exception propagates to the caller.
        saveBitmap(true, launcher, new FileHandle(file), i, i2, i3, i4);
        if (share) {
            Intent i1 = new Intent();
            i1.setAction(Intent.ACTION_SEND);
            i1.putExtra(Intent.EXTRA_SUBJECT, "Look into my hair!");
            i1.putExtra(Intent.EXTRA_TEXT, "My hair is so cool, right?");
            i1.setType("image/jpeg");
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                i1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = pendingUri;
                } else {
                    uri = SafeFileUri.getUri(launcher, launcher.getPackageName() + ".provider", file);
                }
            }
            i1.putExtra(Intent.EXTRA_STREAM, uri);
            launcher.startActivity(Intent.createChooser(i1, AppStorage.appFolder));
        }
        launcher.showToast("photo saved into storage/Pictures/" + AppStorage.appFolder);
        notifyMediaScanner(launcher, file.getPath(), "image/jpeg", file);
    }


    /**
     * On KitKat and later a scan-file broadcast carries the same per-API URI that sharing uses;
     * earlier versions broadcast a media-mounted event for the whole external storage. Below Q the
     * path is also given to MediaScannerConnection, whose callback only logs.
     */
    private static void notifyMediaScanner(AndroidLauncher launcher, String path, String mimetype, File file) {
        Intent mediaScanIntent;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            Uri contentUri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                contentUri = Uri.fromFile(file);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentUri = pendingUri;
                } else {
                    contentUri = SafeFileUri.getUri(launcher, launcher.getPackageName() + ".provider", file);
                }
                mediaScanIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            mediaScanIntent.setData(contentUri);

        } else {
            mediaScanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
        }

        launcher.sendBroadcast(mediaScanIntent);


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(launcher, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                        }
                    });
        }

    }

}
