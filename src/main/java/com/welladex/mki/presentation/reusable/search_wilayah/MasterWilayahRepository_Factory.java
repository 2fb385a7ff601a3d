/*
 * Builds MasterWilayahRepository objects for Dagger from three providers: the API, the user
 * session and the preference provider. create is the only way in, since the constructor is
 * private, and it just keeps the providers. Each get() asks every provider once, in the order the
 * repository's constructor takes them, and passes the results to newInstance. Two get() calls
 * therefore give two repositories, even if the providers hand back the same dependencies.
 */
package com.welladex.mki.presentation.reusable.search_wilayah;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MasterWilayahRepository_Factory implements Factory<MasterWilayahRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private MasterWilayahRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public MasterWilayahRepository get() {
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static MasterWilayahRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new MasterWilayahRepository_Factory(baseApiProvider, userSessionProvider,
        preferenceProvider);
  }

  public static MasterWilayahRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new MasterWilayahRepository(baseApi, userSession, preferenceProvider);
  }
}
