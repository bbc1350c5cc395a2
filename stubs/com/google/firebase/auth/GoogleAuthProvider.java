// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth, not served here): the
// credential it makes is accepted as it is by the FirebaseAuth stand-in.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /**
     * Tokens ignored; Firebase rejects both null.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential();
    }
}
