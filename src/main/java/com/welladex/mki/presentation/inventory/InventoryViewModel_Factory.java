/*
 * Builds InventoryViewModel from an SpkRepository, held under the plain name repositoryProvider,
 * and an InventoryRepository, both resolved when get() runs.
 */
package com.welladex.mki.presentation.inventory;

import com.welladex.mki.presentation.spk.SpkRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InventoryViewModel_Factory implements Factory<InventoryViewModel> {
  /**
   * Typed SpkRepository from the spk package; it fills the constructor's first parameter, not the
   * InventoryRepository one.
   */
  private final Provider<SpkRepository> repositoryProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private InventoryViewModel_Factory(Provider<SpkRepository> repositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
  }

  @Override
  public InventoryViewModel get() {
    // SpkRepository is fetched first; because the two parameter types differ, swapping the
    // arguments would fail to compile rather than wire them wrongly.
    return newInstance(repositoryProvider.get(), inventoryRepositoryProvider.get());
  }

  public static InventoryViewModel_Factory create(Provider<SpkRepository> repositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider) {
    return new InventoryViewModel_Factory(repositoryProvider, inventoryRepositoryProvider);
  }

  public static InventoryViewModel newInstance(SpkRepository repository,
      InventoryRepository inventoryRepository) {
    return new InventoryViewModel(repository, inventoryRepository);
  }
}
