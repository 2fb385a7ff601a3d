/*
 * Creates MaintainerRepository objects from a BaseApi, a UserSession and a PreferenceProvider,
 * each pulled from its provider inside get() and passed through newInstance(). The BaseApi
 * provider is held as apiProvider rather than baseApiProvider as in its sibling factories.
 */
package com.welladex.mki.presentation.maintainer;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaintainerRepository_Factory implements Factory<MaintainerRepository> {
  private final Provider<BaseApi> apiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private MaintainerRepository_Factory(Provider<BaseApi> apiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.apiProvider = apiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public MaintainerRepository get() {
    // Providers are queried in argument order, BaseApi first; each call makes a separate
    // repository and caches nothing.
    return newInstance(apiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static MaintainerRepository_Factory create(Provider<BaseApi> apiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new MaintainerRepository_Factory(apiProvider, userSessionProvider, preferenceProvider);
  }

  /**
   * Static and stateless, so it can build a repository from instances already at hand.
   */
  public static MaintainerRepository newInstance(BaseApi api, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new MaintainerRepository(api, userSession, preferenceProvider);
  }
}
