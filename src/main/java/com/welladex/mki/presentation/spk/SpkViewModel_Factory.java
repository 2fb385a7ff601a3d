/*
 * Supplies SpkViewModel objects to Dagger by joining three repositories: the SPK one, a reusable
 * one and the inventory one. create stores the three providers once, and each later get call reads
 * all three and hands them to newInstance. newInstance calls the view model constructor with the
 * arguments in that same order.
 */
package com.welladex.mki.presentation.spk;

import com.welladex.mki.presentation.inventory.InventoryRepository;
import com.welladex.mki.reusable.ReusableRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SpkViewModel_Factory implements Factory<SpkViewModel> {
  private final Provider<SpkRepository> repositoryProvider;

  private final Provider<ReusableRepository> reusableRepositoryProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private SpkViewModel_Factory(Provider<SpkRepository> repositoryProvider,
      Provider<ReusableRepository> reusableRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.reusableRepositoryProvider = reusableRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  @Override
  public SpkViewModel get() {
    // A new view model is built on every call. The providers are asked in declaration order, so an
    // exception from the first stops the other two from being read.
    return newInstance(repositoryProvider.get(), reusableRepositoryProvider.get(), inventoryRepositoryProvider.get());
  }

  public static SpkViewModel_Factory create(Provider<SpkRepository> repositoryProvider,
      Provider<ReusableRepository> reusableRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    return new SpkViewModel_Factory(repositoryProvider, reusableRepositoryProvider, inventoryRepositoryProvider);
  }

  /**
   * Static, so callers that already hold the repositories can build a view model without
   * providers.
   */
  public static SpkViewModel newInstance(SpkRepository repository,
      ReusableRepository reusableRepository, InventoryRepository inventoryRepository) {
    return new SpkViewModel(repository, reusableRepository, inventoryRepository);
  }
}
