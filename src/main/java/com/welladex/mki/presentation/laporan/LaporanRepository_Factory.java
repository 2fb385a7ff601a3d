/*
 * Provides LaporanRepository objects from three stored providers for BaseApi, UserSession and
 * PreferenceProvider. Nothing is built until get(), which resolves each provider and hands the
 * results to newInstance(); create() exists because the constructor is private.
 */
package com.welladex.mki.presentation.laporan;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaporanRepository_Factory implements Factory<LaporanRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private LaporanRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public LaporanRepository get() {
    // A fresh repository comes out of every call; a provider that returns null passes that null
    // on, since no check is made here.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static LaporanRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new LaporanRepository_Factory(baseApiProvider, userSessionProvider, preferenceProvider);
  }

  /**
   * Arguments keep the constructor's order: api, session, preferences.
   */
  public static LaporanRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new LaporanRepository(baseApi, userSession, preferenceProvider);
  }
}
