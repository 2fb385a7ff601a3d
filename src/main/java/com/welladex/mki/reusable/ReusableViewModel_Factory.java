/*
 * Builds ReusableViewModel instances for Dagger from two repository providers. create stores the
 * providers, and each get call asks both providers for their current value and passes the pair to
 * newInstance. newInstance calls the ViewModel constructor directly, so it can also be used with
 * repositories that are already in hand, without any provider.
 */
package com.welladex.mki.reusable;

import com.welladex.mki.presentation.tagihan.TagihanRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReusableViewModel_Factory implements Factory<ReusableViewModel> {
  private final Provider<ReusableRepository> reusableRepositoryProvider;

  private final Provider<TagihanRepository> tagihanRepositoryProvider;

  /**
   * Private, so instances only come from create.
   */
  private ReusableViewModel_Factory(Provider<ReusableRepository> reusableRepositoryProvider,
      Provider<TagihanRepository> tagihanRepositoryProvider) {
    this.reusableRepositoryProvider = reusableRepositoryProvider;
    this.tagihanRepositoryProvider = tagihanRepositoryProvider;
  }

  @Override
  public ReusableViewModel get() {
    return newInstance(reusableRepositoryProvider.get(), tagihanRepositoryProvider.get());
  }

  public static ReusableViewModel_Factory create(Provider<ReusableRepository> reusableRepositoryProvider,
      Provider<TagihanRepository> tagihanRepositoryProvider) {
    return new ReusableViewModel_Factory(reusableRepositoryProvider, tagihanRepositoryProvider);
  }

  public static ReusableViewModel newInstance(ReusableRepository reusableRepository,
      TagihanRepository tagihanRepository) {
    return new ReusableViewModel(reusableRepository, tagihanRepository);
  }
}
