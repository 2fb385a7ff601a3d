/*
 * Creates DashboardViewModel objects whose only dependency is a UserSession, fetched from the
 * stored provider on every get() rather than once at creation.
 */
package com.welladex.mki.presentation.dashboard;

import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<UserSession> userSessionProvider;

  private DashboardViewModel_Factory(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public DashboardViewModel get() {
    return newInstance(userSessionProvider.get());
  }

  public static DashboardViewModel_Factory create(Provider<UserSession> userSessionProvider) {
    return new DashboardViewModel_Factory(userSessionProvider);
  }

  /**
   * Used by get() and usable directly with an existing session; no null check is made.
   */
  public static DashboardViewModel newInstance(UserSession userSession) {
    return new DashboardViewModel(userSession);
  }
}
