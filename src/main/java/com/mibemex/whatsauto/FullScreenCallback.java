/*
 * Completes the save flow once the interstitial ad closes. It dismisses the info sheet if it is
 * still attached, then marks the reply screen in the subscription manager so later saves skip the
 * ad. Finally it saves the pending key and model.
 */
package com.mibemex.whatsauto;

import com.google.android.gms.ads.FullScreenContentCallback;

class FullScreenCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback loadCallback;

    FullScreenCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (loadCallback.sheet.isAdded()) loadCallback.sheet.dismiss();
        loadCallback.activity.adManager.markProductSubscribed(AIReplyActivity.class.getSimpleName());
        // Re-trigger save logic from activity
        loadCallback.activity.saveConfig(loadCallback.apiKey, loadCallback.model);
    }
}
