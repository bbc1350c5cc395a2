// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served here): signing in with any
// credential succeeds at once and signs in the fixed test account of FirebaseUser; nothing is sent.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Works without an initialized FirebaseApp; the real one throws.
     */
    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = FirebaseUser.testAccount();
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
