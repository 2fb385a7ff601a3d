/*
 * Supplies PantauPermintaanRepository objects, keeping one provider each for BaseApi, UserSession
 * and PreferenceProvider. Construction is split so that create() wires the providers, get()
 * resolves them, and newInstance() performs the one constructor call.
 */
package com.welladex.mki.presentation.pantau_permintaan;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PantauPermintaanRepository_Factory implements Factory<PantauPermintaanRepository> {
  private final Provider<BaseApi> baseApiProvider;

  /**
   * The UserSession given to the repository comes from this provider at get() time, so whether it
   * is shared or per call follows the provider's own binding.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private PantauPermintaanRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public PantauPermintaanRepository get() {
    // Each provider is asked once per call, in BaseApi, UserSession, PreferenceProvider order.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static PantauPermintaanRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new PantauPermintaanRepository_Factory(baseApiProvider, userSessionProvider,
        preferenceProvider);
  }

  public static PantauPermintaanRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new PantauPermintaanRepository(baseApi, userSession, preferenceProvider);
  }
}
