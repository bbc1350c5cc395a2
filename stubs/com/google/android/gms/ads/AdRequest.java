// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK), which is not rebuilt here:
// no ad is ever served (see AdLoader, InterstitialAd and RewardedAd stand-ins).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
