// Stand-in for com.google.android.gms.auth.api.identity.AuthorizationResult (Play services auth): always
// granted (no resolution needed), with a fixed access token that only a test server accepts.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public class AuthorizationResult {
    static final String TEST_ACCESS_TOKEN = "test-access-token";

    private final String accessToken;

    AuthorizationResult(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean hasResolution() {
        return false;
    }

    public PendingIntent getPendingIntent() {
        return null;
    }
}
