/*
 * Wraps an AdminPermintaanRepository provider and turns each get() into a new
 * AdminPermintaanViewModel built around whatever repository the provider returns.
 */
package com.welladex.mki.presentation.admin_permintaan;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdminPermintaanViewModel_Factory implements Factory<AdminPermintaanViewModel> {
  private final Provider<AdminPermintaanRepository> repositoryProvider;

  private AdminPermintaanViewModel_Factory(Provider<AdminPermintaanRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AdminPermintaanViewModel get() {
    // The repository is fetched per call, not at creation, so a provider that returns a different
    // instance each time is honoured.
    return newInstance(repositoryProvider.get());
  }

  public static AdminPermintaanViewModel_Factory create(Provider<AdminPermintaanRepository> repositoryProvider) {
    return new AdminPermintaanViewModel_Factory(repositoryProvider);
  }

  public static AdminPermintaanViewModel newInstance(AdminPermintaanRepository repository) {
    return new AdminPermintaanViewModel(repository);
  }
}
