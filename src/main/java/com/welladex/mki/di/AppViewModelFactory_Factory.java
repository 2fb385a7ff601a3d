/*
 * Wraps a ViewModel provider in an AppViewModelFactory for the chosen VM type. get passes the
 * stored provider itself, not a resolved ViewModel, so building the ViewModel is left to
 * AppViewModelFactory.
 */
package com.welladex.mki.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppViewModelFactory_Factory<VM extends ViewModel> implements Factory<AppViewModelFactory<VM>> {
  private final Provider<VM> viewModelProvider;

  private AppViewModelFactory_Factory(Provider<VM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AppViewModelFactory<VM> get() {
    return newInstance(viewModelProvider);
  }

  public static <VM extends ViewModel> AppViewModelFactory_Factory<VM> create(
      Provider<VM> viewModelProvider) {
    return new AppViewModelFactory_Factory<VM>(viewModelProvider);
  }

  /**
   * The parameter is a javax.inject.Provider, yet get passes the dagger Provider field straight
   * in. The provider given to create therefore reaches the AppViewModelFactory unchanged.
   */
  public static <VM extends ViewModel> AppViewModelFactory<VM> newInstance(
      javax.inject.Provider<VM> viewModel) {
    return new AppViewModelFactory<VM>(viewModel);
  }
}
