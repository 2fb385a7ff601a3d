/*
 * Dagger factory for SearchPelangganViewModel, which takes the repository and the user session.
 * Each get() resolves both providers at that moment and builds a new view model through
 * newInstance. newInstance can also be called with objects already at hand. create is the only way
 * to build the factory, because its constructor is private.
 */
package com.welladex.mki.presentation.reusable.search_pelanggan;

import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchPelangganViewModel_Factory implements Factory<SearchPelangganViewModel> {
  private final Provider<SearchPelangganRepository> repositoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private SearchPelangganViewModel_Factory(Provider<SearchPelangganRepository> repositoryProvider,
      Provider<UserSession> userSessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public SearchPelangganViewModel get() {
    return newInstance(repositoryProvider.get(), userSessionProvider.get());
  }

  public static SearchPelangganViewModel_Factory create(Provider<SearchPelangganRepository> repositoryProvider,
      Provider<UserSession> userSessionProvider) {
    return new SearchPelangganViewModel_Factory(repositoryProvider, userSessionProvider);
  }

  public static SearchPelangganViewModel newInstance(SearchPelangganRepository repository,
      UserSession userSession) {
    return new SearchPelangganViewModel(repository, userSession);
  }
}
