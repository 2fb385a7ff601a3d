/*
 * Builds PegawaiViewModel from a PegawaiRepository and a UserSession, both taken from providers
 * whenever get() runs, so each call creates a new view model.
 */
package com.welladex.mki.presentation.profile;

import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PegawaiViewModel_Factory implements Factory<PegawaiViewModel> {
  private final Provider<PegawaiRepository> repositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private PegawaiViewModel_Factory(Provider<PegawaiRepository> repositoryProvider,
      Provider<UserSession> userSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public PegawaiViewModel get() {
    // Repository first, session second; the differing parameter types keep the arguments from
    // being swapped silently.
    return newInstance(repositoryProvider.get(), userSessionProvider.get());
  }

  public static PegawaiViewModel_Factory create(Provider<PegawaiRepository> repositoryProvider,
      Provider<UserSession> userSessionProvider) {
    return new PegawaiViewModel_Factory(repositoryProvider, userSessionProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies.
   */
  public static PegawaiViewModel newInstance(PegawaiRepository repository,
      UserSession userSession) {
    return new PegawaiViewModel(repository, userSession);
  }
}
