/*
 * Handles the interstitial load result for a pending AI reply save, carrying the activity, info
 * sheet, key and model. A loaded ad is shown and given a FullScreenCallback that saves when the ad
 * is dismissed. A failed load is logged, the sheet is dismissed and the save happens at once, so a
 * failed ad never blocks saving.
 */
package com.mibemex.whatsauto;

import app.ui.InfoBottomSheet;
import app.ui.LogUtil;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final InfoBottomSheet sheet;
    final AIReplyActivity activity;
    final String apiKey;
    final String model;

    InterstitialLoadCallback(AIReplyActivity activity, InfoBottomSheet sheet, String apiKey, String model) {
        this.activity = activity;
        this.sheet = sheet;
        this.apiKey = apiKey;
        this.model = model;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        ad.show(activity);
        ad.setFullScreenContentCallback(new FullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        LogUtil.log(activity.context, true, loadAdError.getMessage());
        // isAdded covers the case where the sheet was never shown or is already gone.
        if (sheet.isAdded()) sheet.dismiss();
        activity.saveConfig(apiKey, model);
    }
}
