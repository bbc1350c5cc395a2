// Stand-in for com.google.firebase.functions.HttpsCallableReference (Firebase Functions, not served here):
// call completes at once with an empty result; the data is not sent.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    HttpsCallableReference() {
    }

    /**
     * Never fails; Firebase calls can fail.
     */
    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.forResult(new HttpsCallableResult());
    }
}
