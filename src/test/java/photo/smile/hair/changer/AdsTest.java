/*
 * Checks the ad banner against network state. Before each test, launch resets Robolectric's
 * connectivity. It clears every network and adds a connected Wi-Fi network unless the test's name
 * starts with "offline", then runs the shared launch. One test checks where the banner sits and
 * that hiding it and picking a photo toggle its visibility. The other checks that with no network,
 * setBannerVisible(false) leaves the banner visible.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Menu job: the banner at the bottom, shown and hidden when the network is up; the app runs on without an ad. */
public class AdsTest extends AppDriver {
    @Rule
    public TestName test = new TestName();

    @Override
    public void launch() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(cm);
        network.clearAllNetworks();
        // A new test wanting no network must have a name starting with "offline".
        if (!test.getMethodName().startsWith("offline")) {
            network.addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        }
        // The network is set up first so the activity sees it when it starts.
        super.launch();
    }

    @Test
    public void bannerAtBottomFollowsSetEnabled() {
        AdView banner = get(activity, "bannerAd");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // The banner must share the libGDX view's parent layout to sit over it.
        assertSame(gdxView.getParent(), banner.getParent());
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        activity.setBannerVisible(false);
        waitFor(() -> banner.getVisibility() == View.GONE);
        // Opening the editor through a picked photo is expected to bring the banner back.
        pickPhoto(writeJpeg("photo.jpg", 300, 300));
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineBannerIsLeftAlone() {
        AdView banner = get(activity, "bannerAd");
        activity.setBannerVisible(false);
        // Gives any posted visibility change 200 ms to run before checking that nothing changed.
        run(200);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
