/*
 * Supplies TargetViewModel objects to Dagger from a TargetRepository and the user session. create
 * keeps both providers, and get reads them in that order and hands them to newInstance, which
 * calls the view model constructor.
 */
package com.welladex.mki.presentation.target;

import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TargetViewModel_Factory implements Factory<TargetViewModel> {
  private final Provider<TargetRepository> repositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private TargetViewModel_Factory(Provider<TargetRepository> repositoryProvider,
      Provider<UserSession> userSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public TargetViewModel get() {
    // Each call builds a new view model with whatever repository and session the providers return
    // at that moment.
    return newInstance(repositoryProvider.get(), userSessionProvider.get());
  }

  public static TargetViewModel_Factory create(Provider<TargetRepository> repositoryProvider,
      Provider<UserSession> userSessionProvider) {
    return new TargetViewModel_Factory(repositoryProvider, userSessionProvider);
  }

  public static TargetViewModel newInstance(TargetRepository repository, UserSession userSession) {
    return new TargetViewModel(repository, userSession);
  }
}
