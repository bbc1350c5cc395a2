// Stand-in for com.google.firebase.FirebaseApp (firebase-common): every Firebase service the app calls is a
// stand-in here, so there is nothing to set up; initializeApp only hands back the app object.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return instance;
    }
}
