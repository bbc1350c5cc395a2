// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK); no reward is ever
// given here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
