/*
 * Answers capability questions for the launch flows: whether any network is connected, whether a
 * camera exists, and how many activities handle an intent. The first two return true when their
 * query throws, so an unknown answer counts as available.
 */
package photo.smile.hair.changer.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class DeviceInfo {

    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        try {
            NetworkInfo info;

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // From Lollipop each network is checked in turn; a null NetworkInfo throws, which also
            // yields true through the catch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (Network network : cm.getAllNetworks()) {
                    info = cm.getNetworkInfo(network);
                    if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else if (cm != null) {
                @SuppressLint("MissingPermission") NetworkInfo[] networks = cm.getAllNetworkInfo();
                if (networks != null) {
                    for (NetworkInfo networkInfo : networks) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Throwable t) {
            return true;
        }
    }

    public static boolean hasCamera(Context context) {
        try {
            // FEATURE_CAMERA_ANY exists only from JELLY_BEAN_MR1 (API 17), so older versions check
            // the back and front cameras separately.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
            }

            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * Counts the activities matching the intent, with no flags; ImagePicker.pickContent launches
     * only when this is non-zero.
     */
    public static int countActivities(Activity activity, Intent intent) {
        return activity.getPackageManager().queryIntentActivities(intent, 0).size();
    }
}
