// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK): only the failure
// callback, the one call an ad load makes here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
