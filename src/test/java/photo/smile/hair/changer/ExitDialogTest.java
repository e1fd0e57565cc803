/*
 * Checks the exit dialog that BACK brings up on the menu. Its cancelapp button closes it and
 * leaves the activity running, starts no activity, and hands input back to the menu stage. Its
 * getitpre button opens a store page instead.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import photo.smile.hair.changer.dialog.ExitDialog;

/** Menu job: BACK asks whether to leave. */
public class ExitDialogTest extends AppDriver {
    @Test
    public void backShowsExitDialog() {
        ExitDialog dialog = showExitDialog();
        dialog.findViewById(R.id.cancelapp).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(menuStage(), Gdx.input.getInputProcessor());

        // BACK again brings up a new ExitDialog, because the first one was dismissed above.
        showExitDialog().findViewById(R.id.getitpre).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
    }

    private ExitDialog showExitDialog() {
        back();
        // Polls until the latest dialog is an ExitDialog and is showing, so a dialog that is not
        // yet visible does not satisfy the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExitDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ExitDialog) ShadowDialog.getLatestDialog();
    }
}
