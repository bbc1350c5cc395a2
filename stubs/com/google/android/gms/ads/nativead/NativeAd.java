// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK); no native ad is ever
// made here (see the AdLoader stand-in).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
