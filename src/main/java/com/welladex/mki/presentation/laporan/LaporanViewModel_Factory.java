/*
 * Yields a new LaporanViewModel on each get(), built around the LaporanRepository that the stored
 * provider returns at that call.
 */
package com.welladex.mki.presentation.laporan;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaporanViewModel_Factory implements Factory<LaporanViewModel> {
  private final Provider<LaporanRepository> repositoryProvider;

  private LaporanViewModel_Factory(Provider<LaporanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LaporanViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * The provider is stored, not invoked, so creating the factory builds no repository.
   */
  public static LaporanViewModel_Factory create(Provider<LaporanRepository> repositoryProvider) {
    return new LaporanViewModel_Factory(repositoryProvider);
  }

  public static LaporanViewModel newInstance(LaporanRepository repository) {
    return new LaporanViewModel(repository);
  }
}
