// Stand-in for com.google.android.gms.auth.api.identity.AuthorizationClient (Play services auth): every
// request is granted, without a consent screen, with the fixed access token of AuthorizationResult.
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AuthorizationClient {
    AuthorizationClient() {
    }

    public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
        return Tasks.forResult(new AuthorizationResult(AuthorizationResult.TEST_ACCESS_TOKEN));
    }
}
