/*
 * Builds SpkRepository objects for the Dagger graph from three providers: an API client, the user
 * session and preference access. The graph calls create once to store the providers, then calls
 * get whenever a repository is needed. get reads each provider at that moment and passes the
 * values to newInstance, which runs the repository constructor with the arguments in the same
 * order.
 */
package com.welladex.mki.presentation.spk;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SpkRepository_Factory implements Factory<SpkRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private SpkRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public SpkRepository get() {
    // Each call builds a new SpkRepository, since newInstance always uses new; whether the API,
    // session and preferences are shared between repositories depends only on what the providers
    // return.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static SpkRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new SpkRepository_Factory(baseApiProvider, userSessionProvider, preferenceProvider);
  }

  /**
   * Static, so code that already holds the three values can build a repository without any
   * providers.
   */
  public static SpkRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new SpkRepository(baseApi, userSession, preferenceProvider);
  }
}
