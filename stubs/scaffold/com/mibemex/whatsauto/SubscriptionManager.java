package com.mibemex.whatsauto;

import android.app.Activity;
import android.content.Context;

/**
 * TEMPORARY scaffold of branch db, so the data-binding layer builds before the classes of the other areas land: stands in for src/main/java/.../SubscriptionManager.java (area A4) with the two members
 * ReplyViewModel calls (branch a5 added the two DefaultAutoReplyActivity reads: no saved order, no one-time purchase). Delete this file when that one builds.
 */
public class SubscriptionManager {

    public static SubscriptionManager getInstance(Context context) {
        return new SubscriptionManager();
    }

    public String getSavedOrderId() {
        return null;
    }

    public boolean isOneTimePurchased() {
        return false;
    }

    public void showSubscriptionDialog(Context context, Activity activity) {
        throw new UnsupportedOperationException("SubscriptionManager comes with area A4");
    }

    // branch a8: the members AIReplyActivity and its interstitial callbacks call (nothing is bought here)
    public void showPremiumRequiredDialog(Context context, Activity activity) {
        throw new UnsupportedOperationException("SubscriptionManager comes with area A4");
    }

    public boolean isProductSubscribed(String prodId) {
        return false;
    }

    public void markProductSubscribed(String prodId) {
    }
}
