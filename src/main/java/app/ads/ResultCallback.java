/*
 * Relays a zzgdj outcome to a zzdes. A failure passes only the Throwable's message to zzb, and a
 * success is cast to ResultData and passed to zza.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdes;
import com.google.android.gms.internal.ads.zzgdj;

final class ResultCallback implements zzgdj {

    final zzdes callback;

    ResultCallback(zzdes callback) {
        this.callback = callback;
    }

    @Override
    public final void zza(Throwable throwable) {
        this.callback.zzb(throwable.getMessage());
    }

    @Override
    public final void zzb(Object obj) {
        this.callback.zza((ResultData) obj);
    }
}
