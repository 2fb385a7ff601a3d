/*
 * Builds PantauPermintaanViewModel from three dependencies: a PantauPermintaanRepository, a
 * ReusableRepository from the shared reusable package and a UserSession. create() keeps all three
 * providers, and get() resolves them together and constructs the view model through newInstance().
 */
package com.welladex.mki.presentation.pantau_permintaan;

import com.welladex.mki.presentation.auth.UserSession;
import com.welladex.mki.reusable.ReusableRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PantauPermintaanViewModel_Factory implements Factory<PantauPermintaanViewModel> {
  private final Provider<PantauPermintaanRepository> repositoryProvider;

  /**
   * Separate from the feature repository; the two have distinct types, so neither can be passed
   * into the other's constructor slot.
   */
  private final Provider<ReusableRepository> reusableRepositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private PantauPermintaanViewModel_Factory(Provider<PantauPermintaanRepository> repositoryProvider,
      Provider<ReusableRepository> reusableRepositoryProvider,
      Provider<UserSession> userSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.reusableRepositoryProvider = reusableRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public PantauPermintaanViewModel get() {
    // The feature repository is resolved first and the session last. A new view model results
    // every time, and no dependency is cached.
    return newInstance(repositoryProvider.get(), reusableRepositoryProvider.get(),
        userSessionProvider.get());
  }

  public static PantauPermintaanViewModel_Factory create(Provider<PantauPermintaanRepository> repositoryProvider,
      Provider<ReusableRepository> reusableRepositoryProvider,
      Provider<UserSession> userSessionProvider) {
    return new PantauPermintaanViewModel_Factory(repositoryProvider, reusableRepositoryProvider,
        userSessionProvider);
  }

  public static PantauPermintaanViewModel newInstance(PantauPermintaanRepository repository,
      ReusableRepository reusableRepository, UserSession userSession) {
    return new PantauPermintaanViewModel(repository, reusableRepository, userSession);
  }
}
