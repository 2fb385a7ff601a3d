/*
 * Creates PerusahaanRepository objects whose BaseApi, UserSession and PreferenceProvider come from
 * three stored providers. get() resolves them in that order and passes them to newInstance(), the
 * one place that calls the constructor; create() is required because that constructor is private.
 */
package com.welladex.mki.presentation.perusahaan;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PerusahaanRepository_Factory implements Factory<PerusahaanRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private PerusahaanRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public PerusahaanRepository get() {
    // Nothing is cached, so each call returns a new repository even if the providers return the
    // same dependencies.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  /**
   * No provider is invoked while the factory is being set up.
   */
  public static PerusahaanRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new PerusahaanRepository_Factory(baseApiProvider, userSessionProvider,
        preferenceProvider);
  }

  public static PerusahaanRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new PerusahaanRepository(baseApi, userSession, preferenceProvider);
  }
}
