/*
 * Hands out RangkingCabangRepository objects, each built from a BaseApi, a UserSession and a
 * PreferenceProvider. create() records the three providers through the private constructor, and
 * get() resolves them on every call before handing off to newInstance().
 */
package com.welladex.mki.presentation.ranking_cabang;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RangkingCabangRepository_Factory implements Factory<RangkingCabangRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private RangkingCabangRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public RangkingCabangRepository get() {
    // Providers are asked in argument order; every call makes a new repository, and a null result
    // from any provider reaches the constructor unchanged.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static RangkingCabangRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new RangkingCabangRepository_Factory(baseApiProvider, userSessionProvider,
        preferenceProvider);
  }

  /**
   * Needs no factory instance and performs no checks on its arguments.
   */
  public static RangkingCabangRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new RangkingCabangRepository(baseApi, userSession, preferenceProvider);
  }
}
