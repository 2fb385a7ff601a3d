/*
 * Yields a new PerusahaanViewModel on every get(), built around the PerusahaanRepository the
 * stored provider returns at that moment.
 */
package com.welladex.mki.presentation.perusahaan;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PerusahaanViewModel_Factory implements Factory<PerusahaanViewModel> {
  private final Provider<PerusahaanRepository> repositoryProvider;

  private PerusahaanViewModel_Factory(Provider<PerusahaanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PerusahaanViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PerusahaanViewModel_Factory create(Provider<PerusahaanRepository> repositoryProvider) {
    return new PerusahaanViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model directly from a repository already in hand, with no null check.
   */
  public static PerusahaanViewModel newInstance(PerusahaanRepository repository) {
    return new PerusahaanViewModel(repository);
  }
}
