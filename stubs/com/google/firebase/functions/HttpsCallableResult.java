// Stand-in for com.google.firebase.functions.HttpsCallableResult (Firebase Functions, not served here).
package com.google.firebase.functions;

/**
 * Lacks Firebase's getData().
 */
public class HttpsCallableResult {
    HttpsCallableResult() {
    }
}
