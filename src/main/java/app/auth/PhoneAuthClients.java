package app.auth;

import android.content.Context;

import com.google.android.gms.internal.auth_api_phone.zzab;

/**
 * A set of static utility methods for initializing {@link PhoneAuthClient} instances.
 */
public final class PhoneAuthClients {
    /**
     * Instantiates a new {@link PhoneAuthClient}.
     */
    public static PhoneAuthClient create(Context context) {
        // The concrete client type is created here so callers depend only on the PhoneAuthClient
        // interface.
        return new zzab(context);
    }
}
