/*
 * Dagger factory that turns a MasterWilayahRepository provider into MasterWilayahViewModel
 * instances. get() fetches a repository when called and passes it to newInstance, which calls the
 * constructor, so each call yields a new view model.
 */
package com.welladex.mki.presentation.reusable.search_wilayah;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MasterWilayahViewModel_Factory implements Factory<MasterWilayahViewModel> {
  private final Provider<MasterWilayahRepository> repositoryProvider;

  private MasterWilayahViewModel_Factory(Provider<MasterWilayahRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MasterWilayahViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MasterWilayahViewModel_Factory create(Provider<MasterWilayahRepository> repositoryProvider) {
    return new MasterWilayahViewModel_Factory(repositoryProvider);
  }

  public static MasterWilayahViewModel newInstance(MasterWilayahRepository repository) {
    return new MasterWilayahViewModel(repository);
  }
}
