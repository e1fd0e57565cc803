// Stand-in for AdMob's reward item: only a type here, since no reward is ever given.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
