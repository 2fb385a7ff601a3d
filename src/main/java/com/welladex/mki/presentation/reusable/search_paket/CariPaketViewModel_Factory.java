/*
 * Dagger factory for CariPaketViewModel. create keeps a repository provider, and each get() takes
 * a repository from it and passes it to newInstance. Every call therefore builds a new view model,
 * while the repository's lifetime is up to the provider.
 */
package com.welladex.mki.presentation.reusable.search_paket;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CariPaketViewModel_Factory implements Factory<CariPaketViewModel> {
  private final Provider<CariPaketRepository> repositoryProvider;

  private CariPaketViewModel_Factory(Provider<CariPaketRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CariPaketViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CariPaketViewModel_Factory create(Provider<CariPaketRepository> repositoryProvider) {
    return new CariPaketViewModel_Factory(repositoryProvider);
  }

  public static CariPaketViewModel newInstance(CariPaketRepository repository) {
    return new CariPaketViewModel(repository);
  }
}
