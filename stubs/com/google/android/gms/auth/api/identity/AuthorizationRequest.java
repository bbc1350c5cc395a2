// Stand-in for com.google.android.gms.auth.api.identity.AuthorizationRequest (Play services auth); the
// AuthorizationClient stand-in grants whatever scopes it names.
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public class AuthorizationRequest {
    private AuthorizationRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The scopes are dropped here; the real builder keeps them.
         */
        public Builder setRequestedScopes(List<Scope> requestedScopes) {
            return this;
        }

        public AuthorizationRequest build() {
            return new AuthorizationRequest();
        }
    }
}
