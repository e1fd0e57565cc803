/*
 * Covers the menu's camera button. openCamera grants the permissions, declares a camera feature
 * and taps the button, returning the activity started for a result. One test plays the camera app
 * by writing a JPEG to the requested output file. It expects the editor to open with a scaled
 * photo and the shot file gone. Another answers OK without writing anything and expects to stay on
 * the menu. A third removes the camera feature and expects a toast and no started activity.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.badlogic.gdx.graphics.Texture;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import photo.smile.hair.changer.shader.ShaderEffects;

/** Menu job: take a photo with the camera. */
public class CameraTest extends AppDriver {
    @Test
    public void takenPhotoOpensTheEditor() throws IOException {
        ShadowActivity.IntentForResult request = openCamera();
        assertEquals(2, request.requestCode);
        // The started intent carries the capture intent as its EXTRA_INTENT.
        Intent capture = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("file", output.getScheme());
        File shot = new File(output.getPath());
        // The test writes a 400 by 600 shot where the capture intent asked for it, as a camera app
        // would.
        Files.copy(writeJpeg("shot.jpg", 400, 600).toPath(), shot.toPath());
        // No data intent comes back, so the app must read the file it named itself.
        returnResult(request, Activity.RESULT_OK, null);
        waitForEditor();
        Texture photo = gdx(() -> ShaderEffects.getInstance().texture);
        // 0.8 of imageSize, truncated; with imageSize 1024 that is 819, and the other side must be
        // 819 * 400 / 600 = 546 within 1.
        int size = (int) (0.8f * (int) get(activity, "imageSize"));
        assertEquals(size, photo.v());
        assertEquals(size * 400 / 600, photo.x(), 1);
        // The app deletes the shot file once it has loaded it.
        assertFalse(shot.exists());
    }

    @Test
    public void missingShotLeavesTheMenu() {
        // the camera app answers OK without writing the photo
        returnResult(openCamera(), Activity.RESULT_OK, null);
        assertLoadLeavesTheMenu();
    }

    /** Taps the menu's camera button with a camera and the permissions. */
    private ShadowActivity.IntentForResult openCamera() {
        grantPermissions();
        // With the feature present the button starts an activity; noCameraShowsToast sets it
        // absent instead.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        tap(menuStage(), get(hair.getMenuScreen(), "cameraButton"));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void noCameraShowsToast() {
        grantPermissions();
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        tap(menuStage(), get(hair.getMenuScreen(), "cameraButton"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Camera not available!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
