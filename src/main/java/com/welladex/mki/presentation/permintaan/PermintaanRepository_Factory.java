/*
 * Produces PermintaanRepository objects from providers of BaseApi, UserSession and
 * PreferenceProvider. The providers are only stored when create() runs, then queried every time
 * get() is called, with newInstance() doing the construction in one place.
 */
package com.welladex.mki.presentation.permintaan;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PermintaanRepository_Factory implements Factory<PermintaanRepository> {
  /**
   * Each of the three provider fields is final and assigned once in the private constructor.
   */
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private PermintaanRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public PermintaanRepository get() {
    // Every call yields a distinct repository; a null from any provider is forwarded unchecked.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static PermintaanRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new PermintaanRepository_Factory(baseApiProvider, userSessionProvider,
        preferenceProvider);
  }

  /**
   * Argument order matches the constructor.
   */
  public static PermintaanRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new PermintaanRepository(baseApi, userSession, preferenceProvider);
  }
}
