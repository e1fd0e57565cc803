/*
 * Launches the camera, a gallery picker or a content chooser for an image, with request codes 2, 3
 * and 1 so that the activity result can be told apart. A camera capture goes to a timestamped file
 * in the app-specific pictures directory. That file and its URI are held in static fields, so they
 * outlive the ImagePicker instance and getCapturedFile returns the latest one. Subclasses
 * implement setLoading, which each launch method calls with false before it starts.
 */
package photo.smile.hair.changer.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import photo.smile.hair.changer.AndroidLauncher;
import photo.smile.hair.changer.device.AppStorage;
import photo.smile.hair.changer.device.DeviceInfo;

public abstract class ImagePicker {
    private AndroidLauncher launcher;
    private static Uri captureUri;
    private static File captureFile;

    public ImagePicker(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * The prefix and suffix arguments are ignored; the name is the current time in milliseconds
     * followed by c.jpg.
     */
    private File createImageFile(String prefix, String suffix) {
        File storageDir = AppStorage.getStorageDir(launcher, Environment.DIRECTORY_PICTURES);

        return new File(storageDir, System.currentTimeMillis() + "c.jpg");
    }

    public abstract void setLoading(boolean b);

    /**
     * If the file cannot be created, only a toast is shown. Otherwise captureFile and captureUri
     * are set before the chooser starts, so the result handler can locate the output.
     */
    public void takePhoto() {
        setLoading(false);
        File f = null;
        try {
            f = createImageFile("mmmmm", ".jpg");
        } catch (Exception e) {
            launcher.showToast("Could not save image. Please check storage!");
        }
        if (f != null) {
            try {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureFile = f;
                captureFile.getPath();
                captureUri = Uri.fromFile(captureFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                takePictureIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                launcher.startActivityForResult(Intent.createChooser(takePictureIntent, "Choose Camera App"), 2);
            } catch (Throwable t) {
                // file:// URIs are rejected on newer devices; retry through the FileProvider
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                captureFile = f;
                captureFile.getPath();
                captureUri = FileProvider.getUriForFile(launcher, launcher.getPackageName() + ".provider", captureFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                takePictureIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                launcher.startActivityForResult(Intent.createChooser(takePictureIntent, "Choose Camera App"), 2);
            }
        }

    }

    /**
     * The first intent asks for a square crop of AppStorage.imageSize pixels, returned inline as
     * data. If starting it throws, the request is retried without the crop and aspect extras, and
     * only a second failure shows the toast.
     */
    public void pickFromGallery() {
        setLoading(false);
        try {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.setType("image/*");
            pickPhoto.putExtra("crop", "true");
            pickPhoto.putExtra("aspectX", 1);
            pickPhoto.putExtra("aspectY", 1);
            pickPhoto.putExtra("scaleUpIfNeeded", true);
            pickPhoto.putExtra("outputX", AppStorage.imageSize);
            pickPhoto.putExtra("outputY", AppStorage.imageSize);
            pickPhoto.putExtra("scale", true);
            pickPhoto.putExtra("return-data", true);
            launcher.startActivityForResult(Intent.createChooser(pickPhoto, "Choose Gallery App"), 3);
        } catch (Throwable t) {
            try {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickPhoto.setType("image/*");
                pickPhoto.putExtra("scaleUpIfNeeded", true);
                pickPhoto.putExtra("outputX", AppStorage.imageSize);
                pickPhoto.putExtra("outputY", AppStorage.imageSize);
                pickPhoto.putExtra("scale", true);
                pickPhoto.putExtra("return-data", true);
                launcher.startActivityForResult(Intent.createChooser(pickPhoto, "Choose Gallery App"), 3);
            } catch (Throwable t1) {
                setLoading(false);
                launcher.showToast("Your gallery app doesn't support this feature");
            }
        }
    }

    /**
     * At least one activity must handle ACTION_GET_CONTENT for images before the chooser is
     * launched; otherwise the user gets a toast instead.
     */
    public void pickContent() {
        try {
            setLoading(false);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");

            if (DeviceInfo.countActivities(launcher, i) == 0) {
                launcher.showToast("Your device don't have a gallery app");
                setLoading(false);
            } else {
                launcher.startActivityForResult(Intent.createChooser(i, "Choose Gallery App"), 1);
            }
        } catch (Throwable e) {
            setLoading(false);
            launcher.showToast("Your device doesn't support the feature");
        }
    }

    /**
     * Returns the file from the last takePhoto call on any instance, or null if none has run.
     */
    public File getCapturedFile() {
        return captureFile;
    }


}
