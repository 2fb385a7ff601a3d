/*
 * Assembles an AuthViewModel from an AuthRepository, a UserSession and a PreferenceProvider, each
 * taken from its own provider when get() runs. AuthRepository is itself built from a
 * PreferenceProvider, so the view model can reach preferences both directly and through the
 * repository. Whether those are the same object depends on the providers supplied to create().
 */
package com.welladex.mki.presentation.auth;

import com.welladex.mki.data.provider.PreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private AuthViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public AuthViewModel get() {
    // Resolution order is repository, session, preferences; nothing is memoised here.
    return newInstance(authRepositoryProvider.get(), userSessionProvider.get(),
        preferenceProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new AuthViewModel_Factory(authRepositoryProvider, userSessionProvider,
        preferenceProvider);
  }

  public static AuthViewModel newInstance(AuthRepository authRepository, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new AuthViewModel(authRepository, userSession, preferenceProvider);
  }
}
