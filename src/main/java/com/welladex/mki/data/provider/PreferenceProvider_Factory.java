/*
 * Dagger factory for PreferenceProvider: create wraps a Context provider, and each call to get
 * takes the Context from that provider and passes it to newInstance, so every call builds a new
 * PreferenceProvider.
 */
package com.welladex.mki.data.provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreferenceProvider_Factory implements Factory<PreferenceProvider> {
  private final Provider<Context> contextProvider;

  private PreferenceProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceProvider get() {
    return newInstance(contextProvider.get());
  }

  public static PreferenceProvider_Factory create(Provider<Context> contextProvider) {
    return new PreferenceProvider_Factory(contextProvider);
  }

  public static PreferenceProvider newInstance(Context context) {
    return new PreferenceProvider(context);
  }
}
