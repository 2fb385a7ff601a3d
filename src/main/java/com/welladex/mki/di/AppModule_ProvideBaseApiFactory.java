/*
 * Builds the BaseApi binding. get first resolves an OkHttpClient from its provider, then hands it
 * to the module's provideBaseApi, and a null result is rejected. Nothing is built until get runs.
 */
package com.welladex.mki.di;

import com.welladex.mki.api.BaseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideBaseApiFactory implements Factory<BaseApi> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private AppModule_ProvideBaseApiFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BaseApi get() {
    // The client is fetched from the provider on every get. Whether that client is shared depends
    // on the provider given to create, which DaggerAppComponent wraps in DoubleCheck.
    return provideBaseApi(module, okHttpClientProvider.get());
  }

  public static AppModule_ProvideBaseApiFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideBaseApiFactory(module, okHttpClientProvider);
  }

  /**
   * Callable without a factory instance when a client is already at hand. It throws
   * NullPointerException if the module returns null.
   */
  public static BaseApi provideBaseApi(AppModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseApi(okHttpClient));
  }
}
