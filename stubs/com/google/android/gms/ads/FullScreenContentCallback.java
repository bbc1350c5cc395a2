// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads SDK); never called
// here, since no full-screen ad ever loads.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
