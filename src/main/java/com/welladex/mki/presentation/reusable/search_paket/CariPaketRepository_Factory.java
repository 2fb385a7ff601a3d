/*
 * Supplies CariPaketRepository objects from providers of BaseApi, UserSession and
 * PreferenceProvider, kept in final fields by the private constructor. Nothing is resolved until
 * get(), which queries the three providers in order and passes the results to newInstance().
 */
package com.welladex.mki.presentation.reusable.search_paket;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CariPaketRepository_Factory implements Factory<CariPaketRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private CariPaketRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public CariPaketRepository get() {
    // Each call returns a separate repository; this factory holds no instance between calls.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static CariPaketRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new CariPaketRepository_Factory(baseApiProvider, userSessionProvider,
        preferenceProvider);
  }

  /**
   * Arguments are forwarded to the constructor unchanged and unchecked, in api, session,
   * preferences order.
   */
  public static CariPaketRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new CariPaketRepository(baseApi, userSession, preferenceProvider);
  }
}
