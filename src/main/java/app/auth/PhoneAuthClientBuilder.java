/*
 * Supplies the builder that the Play services Api code uses to create a zzw client for an API that
 * takes no options. buildClient passes the context, looper, client settings and both connection
 * callbacks to the zzw constructor. It drops apiOptions, since NoOptions carries no values.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api_phone.zzw;

final class PhoneAuthClientBuilder extends Api.AbstractClientBuilder<zzw, Api.ApiOptions.NoOptions> {

    public PhoneAuthClientBuilder() {
    }

    @Override
    public final @NonNull zzw buildClient(@NonNull Context context,
                                          @NonNull Looper looper,
                                          @NonNull ClientSettings clientSettings,
                                          @NonNull Api.ApiOptions.NoOptions apiOptions,
                                          @NonNull ConnectionCallbacks connectionCallbacks,
                                          @NonNull OnConnectionFailedListener connectionFailedListener) {
        // A new zzw is made on every call; the builder keeps no state, so one instance can build
        // any number of clients.
        return new zzw(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
