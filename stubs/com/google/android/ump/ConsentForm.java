// Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform, not served): only the
// dismissed-callback type that UserMessagingPlatform's stand-in reports to.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
