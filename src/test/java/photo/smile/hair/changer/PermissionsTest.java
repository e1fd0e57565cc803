/*
 * Drives the menu's camera and gallery buttons under Robolectric's permission shadows. It checks
 * which permissions are asked, in what order, and what follows each answer. The permission dialog
 * appears as an activity started for result with code 333, and answer replies to it with the same
 * result for every permission asked. A pick starts only when nothing is missing. A denial shows
 * one of two toasts, depending on whether a rationale should be shown.
 */
package photo.smile.hair.changer;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Menu job: runtime permissions (SDK > 22) asked before the camera or gallery pick. */
public class PermissionsTest extends AppDriver {
    /**
     * Order matters: the requested array is compared with assertArrayEquals, so with all three
     * missing the app must ask in this order.
     */
    private static final String[] ALL = {WRITE_EXTERNAL_STORAGE, CAMERA, READ_EXTERNAL_STORAGE};

    @Test
    public void missingPermissionsAreAskedBeforeThePick() {
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ShadowActivity.IntentForResult request = tapAndExpectRequest("cameraButton", ALL);
        grantPermissions();
        answer(request, PERMISSION_GRANTED);
        run(500);
        // No toast follows a granted answer.
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(menuStage(), get(hair.getMenuScreen(), "cameraButton"));
        // With everything granted, the camera button starts its pick directly with request code 2,
        // not the permission dialog.
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void eachMissingPermissionIsAskedFromEitherButton() {
        // With both storage permissions granted, only CAMERA is missing, so that alone is asked,
        // even from the gallery button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        answer(tapAndExpectRequest("galleryButton", CAMERA), PERMISSION_DENIED);
        run(500);
        // The states are then swapped so that only the two storage permissions are missing, asked
        // in this order from the camera button.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        tapAndExpectRequest("cameraButton", WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    @Test
    public void denialShowsToast() {
        answer(tapAndExpectRequest("galleryButton", ALL), PERMISSION_DENIED);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // With no rationale to show, the first denial gives the toast that points to the settings.
        assertEquals("Enable permissions in Settings/Apps/FoxEyes", ShadowToast.getTextOfLatestToast());
        run(500);
        // Once a rationale should be shown for CAMERA, the denial gives the other toast. A
        // shownToastCount of 2 waits for this second toast rather than matching the first.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        answer(tapAndExpectRequest("galleryButton", ALL), PERMISSION_DENIED);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Not permissions enough. Restart app and choose again!!", ShadowToast.getTextOfLatestToast());
        // Neither denial starts a pick.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** Taps the button and checks that the permission dialog (request 333) comes up instead of a pick. */
    private ShadowActivity.IntentForResult tapAndExpectRequest(String button, String... permissions) {
        tap(menuStage(), get(hair.getMenuScreen(), button));
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(333, request.requestCode);
        // A tap starts only the dialog, with no pick queued behind it.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        return request;
    }

    /** The permission dialog answers every permission it asked for the same way. */
    private void answer(ShadowActivity.IntentForResult request, int result) {
        // Reads the names from the latest request, so the result array matches them in length and
        // order.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        // These are the extras under which the platform's permission dialog returns the names and
        // grant results.
        returnResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }
}
