/*
 * Produces AdminBillingViewModel objects from one AdminBillingRepository provider, calling it anew
 * on every get() so each view model gets whatever instance that provider returns at that moment.
 */
package com.welladex.mki.presentation.admin_billing;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdminBillingViewModel_Factory implements Factory<AdminBillingViewModel> {
  private final Provider<AdminBillingRepository> repositoryProvider;

  private AdminBillingViewModel_Factory(Provider<AdminBillingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AdminBillingViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AdminBillingViewModel_Factory create(Provider<AdminBillingRepository> repositoryProvider) {
    return new AdminBillingViewModel_Factory(repositoryProvider);
  }

  /**
   * Static path that needs no factory object; get() delegates here.
   */
  public static AdminBillingViewModel newInstance(AdminBillingRepository repository) {
    return new AdminBillingViewModel(repository);
  }
}
