package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config (not served): no fetch, every key answers the library's
 * default value.
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The library's default for a key with no value: the empty string. */
    public String getString(String key) {
        return "";
    }
}
