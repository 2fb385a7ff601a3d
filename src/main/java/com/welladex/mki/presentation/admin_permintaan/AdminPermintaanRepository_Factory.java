/*
 * Hands out AdminPermintaanRepository objects built from a BaseApi, a UserSession and a
 * PreferenceProvider. create() stores the three providers untouched, and they are only queried
 * inside get(), which passes their results to newInstance() in constructor order.
 */
package com.welladex.mki.presentation.admin_permintaan;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdminPermintaanRepository_Factory implements Factory<AdminPermintaanRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private AdminPermintaanRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public AdminPermintaanRepository get() {
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  /**
   * No provider is called here, so a dependency that is not yet ready at wiring time is only
   * needed once get() runs.
   */
  public static AdminPermintaanRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new AdminPermintaanRepository_Factory(baseApiProvider, userSessionProvider,
        preferenceProvider);
  }

  /**
   * Arguments go to the constructor unchanged and unchecked; a null is not rejected here.
   */
  public static AdminPermintaanRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new AdminPermintaanRepository(baseApi, userSession, preferenceProvider);
  }
}
