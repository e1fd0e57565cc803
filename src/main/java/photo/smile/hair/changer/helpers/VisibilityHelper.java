/*
 * Starts Android intents through a system chooser: show shares a store link to this app as plain
 * text, and hide opens an email draft with a fixed subject.
 */
package photo.smile.hair.changer.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class VisibilityHelper {

    public static void show(Activity activity) {
        // The link is built from the running package's name, so it always points at this app's own
        // listing.
        String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(i, "Share app"));
    }

    public static void hide(Activity activity) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto links.
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:contact@examplepublisher.com"));
        i.putExtra(Intent.EXTRA_SUBJECT, "Hair Changer");
        activity.startActivity(Intent.createChooser(i, "Contact us"));
    }
}
