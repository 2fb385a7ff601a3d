/*
 * Builds TagihanViewModel objects for Dagger from two repositories: the Tagihan one and the
 * customer search one. create keeps both providers, and get reads them in that order and passes
 * them to newInstance, which calls the view model constructor.
 */
package com.welladex.mki.presentation.tagihan;

import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TagihanViewModel_Factory implements Factory<TagihanViewModel> {
  private final Provider<TagihanRepository> repositoryProvider;

  private final Provider<SearchPelangganRepository> searchPelangganRepositoryProvider;

  private TagihanViewModel_Factory(Provider<TagihanRepository> repositoryProvider,
      Provider<SearchPelangganRepository> searchPelangganRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.searchPelangganRepositoryProvider = searchPelangganRepositoryProvider;
  }

  @Override
  public TagihanViewModel get() {
    // Both providers are read anew on each call, so each view model gets whatever instances they
    // hand out at that moment, and always a new view model.
    return newInstance(repositoryProvider.get(), searchPelangganRepositoryProvider.get());
  }

  public static TagihanViewModel_Factory create(Provider<TagihanRepository> repositoryProvider,
      Provider<SearchPelangganRepository> searchPelangganRepositoryProvider) {
    return new TagihanViewModel_Factory(repositoryProvider, searchPelangganRepositoryProvider);
  }

  /**
   * Static, so a view model can be built directly from repositories already in hand.
   */
  public static TagihanViewModel newInstance(TagihanRepository repository,
      SearchPelangganRepository searchPelangganRepository) {
    return new TagihanViewModel(repository, searchPelangganRepository);
  }
}
