/*
 * Maps a MaintainerRepository provider to MaintainerViewModel objects, one new view model per
 * get().
 */
package com.welladex.mki.presentation.maintainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaintainerViewModel_Factory implements Factory<MaintainerViewModel> {
  private final Provider<MaintainerRepository> repositoryProvider;

  private MaintainerViewModel_Factory(Provider<MaintainerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MaintainerViewModel get() {
    // Resolving here rather than in the constructor means the repository is looked up each time a
    // view model is needed, not once for the factory's lifetime.
    return newInstance(repositoryProvider.get());
  }

  public static MaintainerViewModel_Factory create(Provider<MaintainerRepository> repositoryProvider) {
    return new MaintainerViewModel_Factory(repositoryProvider);
  }

  public static MaintainerViewModel newInstance(MaintainerRepository repository) {
    return new MaintainerViewModel(repository);
  }
}
