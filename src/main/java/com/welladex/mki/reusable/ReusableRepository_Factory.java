/*
 * Supplies ReusableRepository instances to Dagger injection. The three providers are stored at
 * creation, and each get() pulls one value from each of them, in the order API, session,
 * preferences, and passes them to the constructor; newInstance builds a repository from values the
 * caller already holds.
 */
package com.welladex.mki.reusable;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReusableRepository_Factory implements Factory<ReusableRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * Private, so instances come only through create.
   */
  private ReusableRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public ReusableRepository get() {
    // Every call queries each provider again, so any sharing of these dependencies depends on the
    // providers' own scoping, not on this factory.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static ReusableRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new ReusableRepository_Factory(baseApiProvider, userSessionProvider, preferenceProvider);
  }

  public static ReusableRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new ReusableRepository(baseApi, userSession, preferenceProvider);
  }
}
