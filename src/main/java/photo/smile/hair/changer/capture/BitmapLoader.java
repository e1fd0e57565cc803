/*
 * Loads an image from a content URI as a downsampled, upright Bitmap. loadScaledBitmap first
 * decodes only the bounds, then asks getRotation for the orientation in degrees, picks a
 * power-of-two sample size from the rotated dimensions, decodes the pixels and turns them with
 * rotateBitmap. Orientation comes from EXIF when it can be read and otherwise from the media
 * store, with getRotationFromFile as a second EXIF attempt through a resolved file path.
 */
package photo.smile.hair.changer.capture;

import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import photo.smile.hair.changer.device.UriPathResolver;

public class BitmapLoader {
    /**
     * Degrees stored by the most recent lookup in orientationToDegrees or
     * readOrientationFromMedia; it is shared by every caller, not kept per image.
     */
    public static int orientation = 0;

    /**
     * Maps the three EXIF rotation constants to 90, 180 or 270; any other value, including NORMAL,
     * UNDEFINED and the flip values, returns 0 and leaves the static field unchanged.
     */
    private static int orientationToDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                BitmapLoader.orientation = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                BitmapLoader.orientation = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                BitmapLoader.orientation = 270;
                break;

            default:
                return 0;
        }
        return BitmapLoader.orientation;
    }

    /**
     * The media store column already holds degrees. The method returns -1 unless the query yields
     * exactly one row, retries with a CursorLoader if the direct query throws (a null cursor
     * included), and returns 0 if both throw.
     */
    private static int readOrientationFromMedia(Context context, Uri url) {
        try {
            ContentResolver resolver = context.getContentResolver();
            String col[] = {MediaStore.Images.ImageColumns.ORIENTATION};
            Cursor cursor = resolver.query(url, col, null, null, null);
            if (cursor.getCount() != 1) {
                cursor.close();
                return -1;
            }
            cursor.moveToFirst();
            orientation = cursor.getInt(0);
            cursor.close();
            return orientation;
        } catch (Throwable t) {
            // fall back to a CursorLoader query
        }
        try {
            CursorLoader cursorLoader = new CursorLoader(context, url, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            Cursor cursor = cursorLoader.loadInBackground();
            if (cursor.getCount() != 1) {
                cursor.close();
                return -1;
            }
            cursor.moveToFirst();
            orientation = cursor.getInt(0);

            cursor.close();
            return orientation;
        } catch (Throwable t) {

        }
        orientation = 0;
        return orientation;
    }


    /**
     * Below Android N the EXIF is read from the URI's path, because the stream constructor exists
     * only from API 24. A missing tag gives ORIENTATION_UNDEFINED (0), which sends the lookup to
     * the media store, as any exception does.
     */
    @SuppressWarnings("unused")
    public static int getRotation(Context context, Uri uri, InputStream inputStream) {
        try {
            ExifInterface exifInterface;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                exifInterface = new ExifInterface(uri.getPath());
            } else {
                try {
                    exifInterface = new ExifInterface(inputStream);
                } catch (Throwable t1) {
                    exifInterface = new ExifInterface(uri.getPath());
                }
            }


            int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            if (rotation == 0) {
                return readOrientationFromMedia(context, uri);
            }
            return orientationToDegrees(rotation);
        } catch (Throwable t2) {
            return readOrientationFromMedia(context, uri);

        }

    }

    /**
     * size and size1 are the width and height limits, but the sample size is derived from size1
     * alone.
     */
    public static Bitmap loadScaledBitmap(Context applicationContext, Uri img, int size, int size1)
            throws IOException {
        Bitmap bitmap = null;

        InputStream in = applicationContext.getContentResolver().openInputStream(img);

        // Decode image size only
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, opt);
        if (in != null) {
            in.close();
        }
        // the bounds decode used up the stream: the orientation is read from a fresh one
        in = applicationContext.getContentResolver().openInputStream(img);

        int rotation = getRotation(applicationContext, img, in);

        int originWidth;
        int originHeight;

        // For a 90 or 270 degree image the stored width is the displayed height, so the two are
        // swapped before they are compared with the limits.
        if (rotation == 90 || rotation == 270) {
            originWidth = opt.outHeight;
            originHeight = opt.outWidth;
        } else {
            originWidth = opt.outWidth;
            originHeight = opt.outHeight;
        }


        // The scale we want
        if (originWidth >= size || originHeight >= size1) {
            // This is the number of halvings, rounded up, that brings the longer side down to
            // size1. Example: longer side 4000 and size1 1024 give log(0.256)/log(0.5) ≈ 1.97,
            // which ceil makes 2, so inSampleSize is 4 and the long side decodes to about 1000.
            int scale = (int) Math.ceil(Math.log(size1 / (double) Math.max(originWidth, originHeight)) / Math.log(0.5));
            opt.inSampleSize = (int) Math.pow(2, scale);
        }


        if (in != null) {
            in.close();
        }

        InputStream in2 = applicationContext.getContentResolver().openInputStream(img);
        opt.inJustDecodeBounds = false;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            opt.inPurgeable = true;
            opt.inInputShareable = true;
        }

        bitmap = BitmapFactory.decodeStream(in2, null, opt);

        // The file's own EXIF is retried only when the first lookup gave exactly 0; a -1 from the
        // media store is kept and means no rotation. The stream argument is not read there.
        if (rotation == 0) {
            rotation = getRotationFromFile(applicationContext, img, in2);
        }
        if (in2 != null) {
            in2.close();
        }

        return rotateBitmap(bitmap, rotation);
    }

    /**
     * Any positive angle is applied with a filtered transform and the source is recycled, so
     * callers must not touch the bitmap they passed in; zero or a negative angle returns the input
     * unchanged.
     */
    private static Bitmap rotateBitmap(Bitmap bit, int rotation) {
        if (rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap bm2 = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
            bit.recycle();
            return bm2;
        } else {
            return bit;
        }
    }

    /**
     * An EXIF file that cannot be opened counts as ORIENTATION_NORMAL, so the result is 0 degrees;
     * any other failure, such as one during path resolution, falls back to the media store.
     */
    public static int getRotationFromFile(Context applicationContext, Uri uri, InputStream in2) {
        try {
            File file;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                file = new File(UriPathResolver.getRealPath(applicationContext, uri));
            } else {
                file = new File(UriPathResolver.getLegacyPath(applicationContext, uri));
            }
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;
            return orientationToDegrees(orientation);
        } catch (Throwable t) {
            return readOrientationFromMedia(applicationContext, uri);
        }
    }

}
