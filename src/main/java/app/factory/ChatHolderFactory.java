/*
 * Builds a new ChatHolder from an AppSession, a LayoutInflater and a SettingsStore. Each of the
 * three values comes from calling get() on one of the three a_2 fields at the moment get() runs,
 * so every call yields a separate holder. The static create and newHolder methods do the same two
 * steps without needing an instance.
 */
package app.factory;

import G7.a_2;
import P4.e_2;
import app.session.AppSession;
import app.store.SettingsStore;

import android.view.LayoutInflater;

public final class ChatHolderFactory implements e_2 {
  private final a_2<AppSession> sessionProvider;

  private final a_2<LayoutInflater> inflaterProvider;

  private final a_2<SettingsStore> settingsProvider;

  public ChatHolderFactory(a_2<AppSession> sessionProvider,
                           a_2<LayoutInflater> inflaterProvider,
                           a_2<SettingsStore> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.inflaterProvider = inflaterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChatHolder get() {
    // The three values are fetched on every call and handed straight to newHolder, so each holder
    // gets whatever the a_2 fields return at that moment.
    return newHolder(sessionProvider.get(), inflaterProvider.get(), settingsProvider.get());
  }

  public static ChatHolderFactory create(a_2<AppSession> sessionProvider,
                                         a_2<LayoutInflater> inflaterProvider,
                                         a_2<SettingsStore> settingsProvider) {
    return new ChatHolderFactory(sessionProvider, inflaterProvider, settingsProvider);
  }

  public static ChatHolder newHolder(AppSession session, LayoutInflater inflater,
                                     SettingsStore settings) {
    return new ChatHolder(session, inflater, settings);
  }
}
