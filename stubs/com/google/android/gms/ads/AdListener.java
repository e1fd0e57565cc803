// Stand-in for AdMob's ad listener: never called, since no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only this callback exists here; AdMob's AdListener has others too.
     */
    public void onAdClosed() {
    }
}
