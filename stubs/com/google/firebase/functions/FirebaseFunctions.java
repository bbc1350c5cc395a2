// Stand-in for com.google.firebase.functions.FirebaseFunctions (Firebase Functions, not served here):
// a callable completes at once with no data and sends nothing anywhere.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions instance = new FirebaseFunctions();

    private FirebaseFunctions() {
    }

    public static FirebaseFunctions getInstance() {
        return instance;
    }

    /**
     * Name ignored; every callable behaves alike.
     */
    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference();
    }
}
