/*
 * Supplies PegawaiRepository objects built from a BaseApi, a UserSession and a PreferenceProvider.
 * The private constructor only stores the providers passed to create(); get() resolves them and
 * forwards the results to newInstance().
 */
package com.welladex.mki.presentation.profile;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PegawaiRepository_Factory implements Factory<PegawaiRepository> {
  private final Provider<BaseApi> baseApiProvider;

  /**
   * Read at every get(). PegawaiViewModel_Factory also takes a UserSession provider, so the view
   * model and its repository each receive a session from their own provider.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private PegawaiRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public PegawaiRepository get() {
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static PegawaiRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new PegawaiRepository_Factory(baseApiProvider, userSessionProvider, preferenceProvider);
  }

  /**
   * Parameters follow the constructor's order.
   */
  public static PegawaiRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new PegawaiRepository(baseApi, userSession, preferenceProvider);
  }
}
