/*
 * Takes the editor to the final stage, opens the export dialog from the Save tab and answers it
 * three ways: save, share and cancel. Each answer is tapped by looking its button up in the
 * dialog's private result map. Each test then checks the toast, the "Calculating...." panel, the
 * MediaStore rows and any started activity. savedImages asserts that every image row has the
 * expected name pattern, JPEG type and Pictures/FairyHair path, so a stray image fails the test
 * instead of being skipped.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import photo.smile.hair.changer.export.ExportDialog;
import photo.smile.hair.changer.shader.ShaderEffects;

/** Jobs 11 and 12: Save and Share from the export dialog, behind "Calculating....". */
public class ExportTest extends EditorDriver {
    /**
     * Toast text that both saving and sharing end with. The tests wait for it as the sign that the
     * file was written.
     */
    private static final String SAVED = "photo saved into storage/Pictures/FairyHair";

    @Test
    public void saveRendersThePictureIntoMediaStore() throws IOException {
        openExport();
        ExportDialog dialog = get(panels, "actionButton");
        assertEquals(List.of("JPEG"), get(dialog.getFormatBox(), "items")); // the only format offered,
        assertEquals(0, dialog.getFormatBox().P()); // selected: index 0 takes the JPEG path
        // Taken before the save, so the JPEG read back can be compared against the texture the
        // editor held.
        Texture photo = gdx(() -> ShaderEffects.getInstance().texture);
        answerExport("b");
        // The panel is checked right after the tap, before the save completes. It is checked again
        // only after the toast, where it must go away.
        assertTrue(calculating());
        waitFor(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
        Uri saved = savedImages().get(0);
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            BufferedImage jpeg = ImageIO.read(in);
            // Width and height may differ from the texture's x() and v() by up to one pixel.
            assertEquals(photo.x(), jpeg.getWidth(), 1);
            assertEquals(photo.v(), jpeg.getHeight(), 1);
        }
        waitFor(() -> !calculating());
        // Saving alone starts no activity, unlike sharing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSavesAndSendsTheImage() {
        openExport();
        // Result "a" saves first and then shares, so the same toast is awaited before the chooser
        // is read.
        answerExport("a");
        waitFor(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The shared stream must be the first MediaStore row that savedImages finds.
        assertEquals(savedImages().get(0), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void cancelSavesNothing() {
        openExport();
        answerExport("c");
        // Cancel never shows "Calculating....", so this is checked at once after the tap.
        assertFalse(calculating());
        waitFor(() -> gdx(() -> ((Actor) get(panels, "actionButton")).getParent() == null));
        // The wait gives a save that did start time to reach MediaStore and the toast, so the
        // empty checks below mean something.
        run(1500); // longer than a save behind "Calculating...." takes
        assertTrue(savedImages().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void openExport() {
        startFinal();
        // startFinal goes through the photo pick, which leaves a started intent in the queue.
        // Clearing it means the later "no activity" checks pass only if export starts none.
        shadowOf(activity).clearNextStartedActivities(); // the gallery's
        tapTab("endButton");
        // Tapping the Save tab puts the app in state TOC_THOAIS before the dialog is answered.
        assertEquals(Hair.Ty.TOC_THOAIS, hair.getState());
    }

    /** Taps the export dialog's button with the given result: "a" share, "b" save, "c" cancel. */
    private void answerExport(String result) {
        // The first entry with the wanted result is tapped. A result with no button fails through
        // orElseThrow.
        Map<Actor, Object> results = get(get(panels, "actionButton"), "values");
        tap(panels, results.entrySet().stream().filter(e -> e.getValue().equals(result)).findFirst()
                .orElseThrow().getKey());
    }

    /** The FairyHair JPEGs in Pictures/FairyHair that MediaStore holds. */
    private List<Uri> savedImages() {
        List<Uri> uris = new ArrayList<>();
        try (Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            // A null cursor is treated as no rows.
            while (c != null && c.moveToNext()) {
                String name = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                assertTrue(name, name.matches("FairyHair\\d+\\.jpg"));
                assertEquals("image/jpeg", c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)));
                assertEquals("Pictures/FairyHair",
                        c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH)));
                // Each row's content Uri is built by appending its _ID to the images collection
                // Uri.
                uris.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID))));
            }
        }
        return uris;
    }
}
