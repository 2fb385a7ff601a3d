/*
 * Builds TagihanRepository objects for Dagger from an API client, the user session and preference
 * access. create captures the three providers, and each later get call reads them and passes the
 * values to newInstance. newInstance runs the constructor with the arguments in that same order.
 */
package com.welladex.mki.presentation.tagihan;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TagihanRepository_Factory implements Factory<TagihanRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private TagihanRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public TagihanRepository get() {
    // Every call returns a fresh repository, since newInstance always uses new; whether the API,
    // session and preferences are shared between repositories depends on the providers.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static TagihanRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new TagihanRepository_Factory(baseApiProvider, userSessionProvider, preferenceProvider);
  }

  /**
   * Static, so code outside the graph can build a repository from values it already holds.
   */
  public static TagihanRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new TagihanRepository(baseApi, userSession, preferenceProvider);
  }
}
