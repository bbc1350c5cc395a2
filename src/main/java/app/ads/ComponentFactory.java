/*
 * Assembles an AdClickTracker from thirteen injected zzhha providers. create forwards every
 * argument to the private constructor, which keeps twelve of them in fields. Each zzb call reads
 * one value per stored provider and takes a zzgdy from zzffu.zzc() instead of from a provider. It
 * then passes the thirteen values positionally to a new AdClickTracker, so every call yields a
 * fresh tracker built from whatever the providers return at that moment.
 */
package app.ads;

import android.content.Context;

import app.adsclient.ClientInfo;

import com.google.android.gms.internal.ads.zzavu;
import com.google.android.gms.internal.ads.zzbej;
import com.google.android.gms.internal.ads.zzbek;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzchz;
import com.google.android.gms.internal.ads.zzdso;
import com.google.android.gms.internal.ads.zzfda;
import com.google.android.gms.internal.ads.zzfdv;
import com.google.android.gms.internal.ads.zzffu;
import com.google.android.gms.internal.ads.zzfjy;
import com.google.android.gms.internal.ads.zzgdy;
import com.google.android.gms.internal.ads.zzhgr;
import com.google.android.gms.internal.ads.zzhha;

import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory implements zzhgr {
  /**
   * Each field holds the provider from the same position in create, minus the fifth. The casts in
   * zzb fix what each one must yield: for example, executorProvider must yield a
   * ScheduledExecutorService and sessionProvider a zzdso.
   */
  private final zzhha coreProvider;
  private final zzhha contextProvider;
  private final zzhha settingsProvider;
  private final zzhha adsProvider;
  private final zzhha executorProvider;
  private final zzhha sessionProvider;
  private final zzhha configProvider;
  private final zzhha signalsProvider;
  private final zzhha bejProvider;
  private final zzhha adRequestProvider;
  private final zzhha localConfigProvider;
  private final zzhha remoteConfigProvider;

  // The fifth provider is accepted but not stored.
  private ComponentFactory(
      zzhha coreProvider,
      zzhha contextProvider,
      zzhha settingsProvider,
      zzhha adsProvider,
      zzhha unusedProvider,
      zzhha executorProvider,
      zzhha sessionProvider,
      zzhha configProvider,
      zzhha signalsProvider,
      zzhha bejProvider,
      zzhha adRequestProvider,
      zzhha localConfigProvider,
      zzhha remoteConfigProvider) {
    this.coreProvider = coreProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.adsProvider = adsProvider;
    this.executorProvider = executorProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.signalsProvider = signalsProvider;
    this.bejProvider = bejProvider;
    this.adRequestProvider = adRequestProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * The constructor is private, so every instance comes through here with the same
   * thirteen-argument order.
   */
  public static ComponentFactory create(
      zzhha coreProvider,
      zzhha contextProvider,
      zzhha settingsProvider,
      zzhha adsProvider,
      zzhha unusedProvider,
      zzhha executorProvider,
      zzhha sessionProvider,
      zzhha configProvider,
      zzhha signalsProvider,
      zzhha bejProvider,
      zzhha adRequestProvider,
      zzhha localConfigProvider,
      zzhha remoteConfigProvider) {
    return new ComponentFactory(
        coreProvider,
        contextProvider,
        settingsProvider,
        adsProvider,
        unusedProvider,
        executorProvider,
        sessionProvider,
        configProvider,
        signalsProvider,
        bejProvider,
        adRequestProvider,
        localConfigProvider,
        remoteConfigProvider);
  }

  @Override
  public final Object zzb() {
    // Each cast below is unchecked at compile time, so a provider that yields another type makes
    // zzb throw ClassCastException at the matching line.
    zzche core = (zzche) coreProvider.zzb();
    // This provider is not read through zzb. The provider object itself is cast to zzchl and asked
    // for zza, so whatever was passed as contextProvider must be a zzchl.
    Context context = ((zzchl) contextProvider).zza();
    zzavu settings =
        (zzavu) settingsProvider.zzb();
    zzfdv ads = (zzfdv) adsProvider.zzb();
    // The zzgdy comes from the static zzffu.zzc() rather than from any stored provider.
    zzgdy executor = zzffu.zzc();
    ScheduledExecutorService session =
        (ScheduledExecutorService) executorProvider.zzb();
    zzdso dso = (zzdso) sessionProvider.zzb();
    zzfjy config = (zzfjy) configProvider.zzb();
    // Like contextProvider, signalsProvider and bejProvider are themselves cast, to zzchz and
    // zzbek, and read through zza and zzb respectively.
    ClientInfo signals = ((zzchz) signalsProvider).zza();
    zzbej bej = ((zzbek) bejProvider).zzb();
    zzfda adRequest = (zzfda) adRequestProvider.zzb();
    ConfigHolder localConfig =
        (ConfigHolder) localConfigProvider.zzb();
    SignalHolder remoteConfig =
        (SignalHolder) remoteConfigProvider.zzb();
    // Argument order must line up with the parameter order of AdClickTracker's constructor.
    return new AdClickTracker(
        core,
        context,
        settings,
        ads,
        executor,
        session,
        dso,
        config,
        signals,
        bej,
        adRequest,
        localConfig,
        remoteConfig);
  }
}
