// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics): the real package's
// dependency tree brings the old com.android.support 26.1.0 libraries named as jars, and it could send
// nothing from here anyway, so this one records nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
