/*
 * Holds an ad client built by AdClientFactory from the caller's context, plus the application
 * context and ad config, so subclasses can share the protected adClient.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.internal.client.k0_2;

import app.ads.AdClientFactory;
import app.ads.AdConfig;

/**
 * Base class for ad managers
 */
public class BaseAdManager  {

    protected final k0_2 adClient;
    private final Context appContext;
    private final AdConfig config;

    protected BaseAdManager(Context context, AdConfig config) {
        adClient = AdClientFactory.create(context);
        this.appContext = context.getApplicationContext();
        this.config = config;
    }

}
