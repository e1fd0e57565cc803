/*
 * Taps two menu buttons and reads the activity each one starts. The smile button opens a fixed
 * store developer page. The button held in continueButton starts a chooser around a SENDTO intent
 * with a mailto address.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/** Menu jobs: the developer's other apps (smile button) and the contact button. */
public class MenuLinksTest extends AppDriver {
    @Test
    public void smileOpensDeveloperStorePage() {
        tap(menuStage(), get(hair.getMenuScreen(), "smileButton"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExamplePublisher", store.getDataString());
    }

    @Test
    public void contactButtonStartsContactIntent() {
        // The contact button is the field named continueButton.
        tap(menuStage(), get(hair.getMenuScreen(), "continueButton"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent contact = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        // Only the scheme is checked, not the address or subject.
        assertEquals("mailto", contact.getData().getScheme());
    }
}
