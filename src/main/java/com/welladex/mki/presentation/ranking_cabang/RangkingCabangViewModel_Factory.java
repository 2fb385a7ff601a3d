/*
 * Produces a new RangkingCabangViewModel on each get(), using whatever RangkingCabangRepository
 * the stored provider returns at that call.
 */
package com.welladex.mki.presentation.ranking_cabang;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RangkingCabangViewModel_Factory implements Factory<RangkingCabangViewModel> {
  private final Provider<RangkingCabangRepository> repositoryProvider;

  private RangkingCabangViewModel_Factory(Provider<RangkingCabangRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RangkingCabangViewModel get() {
    // Delegates to newInstance so construction happens in one place.
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only stores the provider; no repository is built until get() is first called.
   */
  public static RangkingCabangViewModel_Factory create(Provider<RangkingCabangRepository> repositoryProvider) {
    return new RangkingCabangViewModel_Factory(repositoryProvider);
  }

  public static RangkingCabangViewModel newInstance(RangkingCabangRepository repository) {
    return new RangkingCabangViewModel(repository);
  }
}
