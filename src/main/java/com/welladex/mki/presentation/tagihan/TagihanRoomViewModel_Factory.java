/*
 * Supplies TagihanRoomViewModel objects to Dagger from a single TagihanRepository provider, which
 * create stores and each get call reads.
 */
package com.welladex.mki.presentation.tagihan;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TagihanRoomViewModel_Factory implements Factory<TagihanRoomViewModel> {
  private final Provider<TagihanRepository> repositoryProvider;

  private TagihanRoomViewModel_Factory(Provider<TagihanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TagihanRoomViewModel get() {
    // Each call builds a new view model around whatever repository the provider returns at that
    // time.
    return newInstance(repositoryProvider.get());
  }

  public static TagihanRoomViewModel_Factory create(Provider<TagihanRepository> repositoryProvider) {
    return new TagihanRoomViewModel_Factory(repositoryProvider);
  }

  public static TagihanRoomViewModel newInstance(TagihanRepository repository) {
    return new TagihanRoomViewModel(repository);
  }
}
