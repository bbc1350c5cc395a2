package com.mibemex.whatsauto;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Closes the info sheet if it is showing, marks the ad watched for this screen, then saves the key
 * and model captured at tap time.
 */
class FullScreenCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback loadCallback;

    FullScreenCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void b() {
        super.b();
        if (loadCallback.sheet.v0()) loadCallback.sheet.l2();
        loadCallback.activity.adManager.markAdWatched(AIReplyActivity.class.getSimpleName());
        // Re-trigger save logic from activity
        loadCallback.activity.saveConfig(loadCallback.apiKey, loadCallback.model);
    }
}
