/*
 * On each call, zzb reads a zzdso from the single provider and wraps it in a new SessionWrapper.
 * Instances come only from create, since the constructor is private.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdso;
import com.google.android.gms.internal.ads.zzhgr;
import com.google.android.gms.internal.ads.zzhha;

public final class SessionFactory implements zzhgr {
  private final zzhha provider;

  private SessionFactory(zzhha provider) {
    this.provider = provider;
  }

  public static SessionFactory create(zzhha provider) {
    return new SessionFactory(provider);
  }

  @Override
  public final Object zzb() {
    zzdso session = (zzdso) provider.zzb();
    return new SessionWrapper(session);
  }
}
