/*
 * Checks the preview's top panel through EditorDriver's helpers and Robolectric shadows. The
 * first-use hint must swallow the first touch on Help, store its dismissal and stay gone after a
 * relaunch. Help must then open the current step's dialog in the crop, drawing and final steps.
 * Rate must open the store page, and Share must send the store link.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 14: the top panel's first-use hint, "Help ?" by step, the rate button and the app's Share. */
public class TopPanelTest extends EditorDriver {
    /**
     * The rate button's view intent and the shared text must both carry exactly this store
     * address.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=photo.smile.hair.changer";

    @Test
    public void hintCoversHelpUntilTouchedForGood() {
        Dialog crop = get(activity, "tutorialDialog");
        tapHelp();
        waitFor(() -> !hintShown());
        assertFalse(crop.isShowing()); // the hint took the touch
        // With true as the default, this passes only if the app wrote g as false in the options
        // preferences.
        assertFalse(activity.getSharedPreferences("options", Context.MODE_PRIVATE).getBoolean("g", true));
        close(); // the app is started again
        launch();
        openEditor();
        assertFalse(hintShown());
        // The relaunch created a new activity, so its dialog is fetched again instead of reusing
        // the old reference.
        crop = get(activity, "tutorialDialog");
        tapHelp();
        waitFor(crop::isShowing);
    }

    @Test
    public void helpShowsTheDialogOfTheDrawingAndFinalSteps() {
        tapHelp(); // away with the hint
        waitFor(() -> !hintShown());
        startDrawing();
        Dialog paint = get(activity, "colorDialog");
        waitFor(paint::isShowing); // shown on entering the step
        // Closing the dialog shown on entry first makes the next wait prove that Help reopened it.
        paint.findViewById(R.id.intu2OK).performClick();
        tapHelp();
        waitFor(paint::isShowing);
        tap(panels, panels.getSidePanel().getModeSwitcher().goButton);
        waitFor(() -> hair.getState() == Hair.Ty.TOC_SHADERFINAL);
        Dialog enjoy = get(activity, "shareDialog");
        tapHelp();
        waitFor(enjoy::isShowing);
    }

    @Test
    public void rateOpensTheStorePageAndShareSharesTheApp() {
        tap(preview, topPanel().get(1));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Like this app ^^!", shadowOf(rate).getTitle());
        // Clears earlier started activities so the next one read is the one the rate button
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        tap(preview, topPanel().get(2));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent carries the send intent in its EXTRA_INTENT extra.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The top panel's cells: the "Help ?" stack, the rate button and the "Share" label. */
    private List<Actor> topPanel() {
        return get(get(preview, "topPanel"), "children");
    }

    /** Touches "Help ?" where it is laid out (under the hint while that is shown). */
    private void tapHelp() {
        tap(preview, topPanel().get(0));
    }

    private boolean hintShown() {
        // The hint counts as shown exactly while its actor has a parent, so removing it from its
        // group is what hides it.
        return gdx(() -> ((Actor) get(preview, "changEShowButtonChoos")).getParent() != null);
    }
}
