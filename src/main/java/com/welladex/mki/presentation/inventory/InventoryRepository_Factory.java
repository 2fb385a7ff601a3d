/*
 * Supplies InventoryRepository instances built from a BaseApi, a UserSession and a
 * PreferenceProvider. create() only records the three providers; get() queries them and forwards
 * the results through newInstance(), the single place where the constructor is called.
 */
package com.welladex.mki.presentation.inventory;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.presentation.auth.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InventoryRepository_Factory implements Factory<InventoryRepository> {
  /**
   * Final and set once; the same provider serves every get(), though what it returns each time is
   * up to the provider.
   */
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private InventoryRepository_Factory(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public InventoryRepository get() {
    // Left-to-right evaluation fixes the query order; each call returns a new repository.
    return newInstance(baseApiProvider.get(), userSessionProvider.get(), preferenceProvider.get());
  }

  public static InventoryRepository_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<UserSession> userSessionProvider, Provider<PreferenceProvider> preferenceProvider) {
    return new InventoryRepository_Factory(baseApiProvider, userSessionProvider,
        preferenceProvider);
  }

  public static InventoryRepository newInstance(BaseApi baseApi, UserSession userSession,
      PreferenceProvider preferenceProvider) {
    return new InventoryRepository(baseApi, userSession, preferenceProvider);
  }
}
