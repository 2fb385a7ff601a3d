/*
 * Dagger factory that builds a BaseInterceptor from a PreferenceProvider and a Context. Each call
 * to get() resolves both stored providers again and hands the values to newInstance, so every call
 * yields a new interceptor.
 */
package com.welladex.mki.api;

import android.content.Context;

import com.welladex.mki.data.provider.PreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BaseInterceptor_Factory implements Factory<BaseInterceptor> {
  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<Context> contextProvider;

  private BaseInterceptor_Factory(Provider<PreferenceProvider> preferenceProvider,
      Provider<Context> contextProvider) {
    this.preferenceProvider = preferenceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseInterceptor get() {
    return newInstance(preferenceProvider.get(), contextProvider.get());
  }

  /**
   * The constructor is private, so this is the way to obtain a factory; it only stores the
   * providers and does not resolve them yet.
   */
  public static BaseInterceptor_Factory create(Provider<PreferenceProvider> preferenceProvider,
      Provider<Context> contextProvider) {
    return new BaseInterceptor_Factory(preferenceProvider, contextProvider);
  }

  public static BaseInterceptor newInstance(PreferenceProvider preferenceProvider,
      Context context) {
    return new BaseInterceptor(preferenceProvider, context);
  }
}
