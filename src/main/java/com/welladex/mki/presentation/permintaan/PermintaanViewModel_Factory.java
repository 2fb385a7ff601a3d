/*
 * Constructs PermintaanViewModel from a PermintaanRepository and a ReusableRepository, both looked
 * up in get() rather than when the factory is made.
 */
package com.welladex.mki.presentation.permintaan;

import com.welladex.mki.reusable.ReusableRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PermintaanViewModel_Factory implements Factory<PermintaanViewModel> {
  private final Provider<PermintaanRepository> repositoryProvider;

  /**
   * Supplies the shared ReusableRepository as the constructor's second argument;
   * PantauPermintaanViewModel_Factory takes the same type.
   */
  private final Provider<ReusableRepository> reusableRepositoryProvider;

  private PermintaanViewModel_Factory(Provider<PermintaanRepository> repositoryProvider,
      Provider<ReusableRepository> reusableRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.reusableRepositoryProvider = reusableRepositoryProvider;
  }

  @Override
  public PermintaanViewModel get() {
    // The feature repository is resolved before the reusable one; each call returns a new view
    // model, and nothing is held between calls.
    return newInstance(repositoryProvider.get(), reusableRepositoryProvider.get());
  }

  public static PermintaanViewModel_Factory create(Provider<PermintaanRepository> repositoryProvider,
      Provider<ReusableRepository> reusableRepositoryProvider) {
    return new PermintaanViewModel_Factory(repositoryProvider, reusableRepositoryProvider);
  }

  public static PermintaanViewModel newInstance(PermintaanRepository repository,
      ReusableRepository reusableRepository) {
    return new PermintaanViewModel(repository, reusableRepository);
  }
}
