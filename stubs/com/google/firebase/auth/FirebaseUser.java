// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth, not served here): the one account the
// FirebaseAuth stand-in signs in, a fixed test account without a photo.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String displayName;
    private final String email;

    private FirebaseUser(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    static FirebaseUser testAccount() {
        return new FirebaseUser("Test User", "test.user@example.com");
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
