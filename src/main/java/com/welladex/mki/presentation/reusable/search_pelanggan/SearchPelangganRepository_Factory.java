/*
 * Builds SearchPelangganRepository objects for Dagger from three providers: the API, the user
 * session and the preference provider. create only stores the providers, and it is the only way to
 * build the factory because the constructor is private. Each get() asks all three providers at
 * call time, in the order the constructor takes them, and hands the results to newInstance. Each
 * call yields a new repository; whether the dependencies themselves are shared is decided by their
 * providers.
 */
package com.welladex.mki.presentation.reusable.search_pelanggan;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchPelangganRepository_Factory implements Factory<SearchPelangganRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private SearchPelangganRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public SearchPelangganRepository get() {
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static SearchPelangganRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new SearchPelangganRepository_Factory(baseApiProvider, userSessionProvider,
        preferenceProvider);
  }

  public static SearchPelangganRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new SearchPelangganRepository(baseApi, userSession, preferenceProvider);
  }
}
