// Stand-in for com.google.android.ump.UserMessagingPlatform (Google's User Messaging Platform, the ad
// consent forms; not served): there is no consent form to show here, so the form is reported
// dismissed at once with an error saying so.
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(FormError.ErrorCode.INTERNAL_ERROR, "No consent form in this build"));
    }
}
