/*
 * Builds TargetRepository objects for Dagger from an API client, the user session and preference
 * access. create stores the three providers once, and each get call reads them and passes the
 * values to newInstance. newInstance runs the repository constructor with the arguments in that
 * same order.
 */
package com.welladex.mki.presentation.target;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TargetRepository_Factory implements Factory<TargetRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private TargetRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public TargetRepository get() {
    // Each call yields a new repository; sharing of the API, session or preferences across
    // repositories comes only from what the providers return.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static TargetRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new TargetRepository_Factory(baseApiProvider, userSessionProvider, preferenceProvider);
  }

  /**
   * Static, so the repository can be built directly from values without going through providers.
   */
  public static TargetRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new TargetRepository(baseApi, userSession, preferenceProvider);
  }
}
