// Stand-in for com.google.android.gms.auth.api.identity.Identity (Play services auth), which needs the Play
// services app: its AuthorizationClient grants every request at once with a fixed test access token.
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
    private Identity() {
    }

    public static AuthorizationClient getAuthorizationClient(Context context) {
        return new AuthorizationClient();
    }
}
