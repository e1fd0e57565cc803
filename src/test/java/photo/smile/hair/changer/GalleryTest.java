/*
 * Checks the gallery pick from the menu. A returned photo opens the editor with a texture scaled
 * from the activity's imageSize. A file that cannot be read, or a cancelled pick, leaves the app
 * on the menu with the menu stage taking input.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import photo.smile.hair.changer.shader.ShaderEffects;

/** Menu job: pick a photo from the gallery. */
public class GalleryTest extends AppDriver {
    @Test
    public void pickedPhotoOpensTheEditor() {
        ShadowActivity.IntentForResult request = openGallery();
        assertEquals(1, request.requestCode);
        // The request wraps a chooser whose inner intent is ACTION_GET_CONTENT.
        Intent chooser = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        returnResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(writeJpeg("photo.jpg", 600, 400))));
        waitForEditor();
        Texture photo = gdx(() -> ShaderEffects.getInstance().texture);
        // The expected x() is 0.8 of imageSize, and v() keeps the 600x400 ratio. For example, an
        // imageSize of 1000 gives 800, and 800 * 400 / 600 = 533, within one.
        int size = (int) (0.8f * (int) get(activity, "imageSize"));
        assertEquals(size, photo.x());
        assertEquals(size * 400 / 600, photo.v(), 1);
    }

    @Test
    public void unreadablePickLeavesTheMenu() {
        // the gallery hands over a photo that is gone by the time it is read
        returnResult(openGallery(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "gone.jpg"))));
        assertLoadLeavesTheMenu();
    }

    @Test
    public void cancelledPickLeavesTheMenu() {
        returnResult(openGallery(), Activity.RESULT_CANCELED, null);
        // Half a second lets any late handling of the cancel run before the menu is checked.
        run(500);
        assertEquals(Hair.Ty.A, hair.getState());
        assertSame(menuStage(), Gdx.input.getInputProcessor());
        assertSame(hair.getMenuScreen(), hair.getScreen());
    }
}
