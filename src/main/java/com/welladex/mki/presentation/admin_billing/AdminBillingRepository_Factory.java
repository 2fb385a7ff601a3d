/*
 * Supplies AdminBillingRepository objects by keeping providers for BaseApi, UserSession and
 * PreferenceProvider and resolving all three only when get() runs. The constructor is private, so
 * create() is the entry point, and both paths end in newInstance().
 */
package com.welladex.mki.presentation.admin_billing;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdminBillingRepository_Factory implements Factory<AdminBillingRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private AdminBillingRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public AdminBillingRepository get() {
    // Arguments are evaluated left to right, so BaseApi is fetched first and PreferenceProvider
    // last. No result is cached, so each call yields a new repository, and a null from any
    // provider is passed straight to the constructor.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static AdminBillingRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new AdminBillingRepository_Factory(baseApiProvider, userSessionProvider,
        preferenceProvider);
  }

  public static AdminBillingRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new AdminBillingRepository(baseApi, userSession, preferenceProvider);
  }
}
