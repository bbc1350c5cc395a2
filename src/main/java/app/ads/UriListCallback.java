/*
 * Receives either a failure or a URI list on behalf of an AdClickTracker. A failure sends an
 * internal-error message to the zzbuf listener. A success records the URIs on the tracker and
 * passes the list to the listener; then, when the tracker is enabled or FRAGMENT is set, it pings
 * each URI through the tracker's pinger. A RemoteException from the listener is logged, not
 * rethrown.
 */
package app.ads;

import android.net.Uri;
import android.os.RemoteException;

import app.adsclient.AdsLogger;

import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzbde;
import com.google.android.gms.internal.ads.zzbuf;
import com.google.android.gms.internal.ads.zzgdj;

import java.util.List;
import java.util.Objects;

final class UriListCallback implements zzgdj {
    final zzbuf listener;
    final boolean FRAGMENT;
    final AdClickTracker handler;

    /**
     * Null-checked here, so a null tracker fails at construction rather than when a result
     * arrives.
     */
    UriListCallback(AdClickTracker handler, zzbuf listener, boolean FRAGMENT) {
        this.listener = listener;
        this.FRAGMENT = FRAGMENT;
        Objects.requireNonNull(handler);
        this.handler = handler;
    }

    @Override
    public final void zza(Throwable throwable) {
        try {
            this.listener.zze("Internal error: " + throwable.getMessage());
        } catch (RemoteException e) {
            int i = com.google.android.gms.ads.internal.util.q0_2.b;
            AdsLogger.e("", e);
        }
    }

    @Override
    public final void zzb(Object obj) {
        // Every element must be a Uri, because the loop below casts the raw list.
        List list = (List) obj;
        try {
            AdClickTracker adClickTracker = this.handler;

            AdClickTracker.recordUris(adClickTracker, list);

            // A RemoteException from this call skips every ping below and is only logged.
            this.listener.zzf(list);

            if (AdClickTracker.isEnabled(adClickTracker) || this.FRAGMENT) {
                for (Uri uri : (List<Uri>)list) {
                    // Matching URIs get the tracker's parameter value and "1" appended before the
                    // ping. All others are pinged unchanged, and only when zzhJ reads true.
                    if (adClickTracker.shouldAppendParams(uri)) {
                        Uri uri2 = AdClickTracker.appendParams(adClickTracker, uri, AdClickTracker.getParamValue(adClickTracker), "1");
                        String string2 = uri2.toString();
                        AdClickTracker.getPinger(adClickTracker).zzd(string2, null, null, null);
                    } else {
                        zzbcv flagKey = com.google.android.gms.internal.ads.zzbde.zzhJ;
                        if (((Boolean)com.google.android.gms.ads.internal.client.D_2.c().zzb(flagKey)).booleanValue()) {
                            String string = uri.toString();
                            AdClickTracker.getPinger(adClickTracker).zzd(string, null, null, null);
                        }
                    }
                }
            }

        } catch (RemoteException e) {
            int i = com.google.android.gms.ads.internal.util.q0_2.b;
            AdsLogger.e("", e);
        }
    }
}
