/*
 * Builds AuthRepository from a BaseApi and a PreferenceProvider, both resolved lazily in get();
 * unlike most repository factories alongside it, no UserSession is involved.
 */
package com.welladex.mki.presentation.auth;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private AuthRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public AuthRepository get() {
    // BaseApi is resolved before PreferenceProvider, mirroring the constructor's parameter order;
    // each call creates a separate AuthRepository.
    return newInstance(baseApiProvider.get(), preferenceProvider.get());
  }

  public static AuthRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new AuthRepository_Factory(baseApiProvider, preferenceProvider);
  }

  /**
   * Callable without a factory; arguments are forwarded as given.
   */
  public static AuthRepository newInstance(BaseApi baseApi, PreferenceProvider preferenceProvider) {
    return new AuthRepository(baseApi, preferenceProvider);
  }
}
