/*
 * Builds the OkHttpClient binding from a BaseInterceptor. get pulls an interceptor from the stored
 * provider and passes it to the module's provideOkhttpClient, which must not return null. The
 * factory holds only the module and the provider, so the interceptor is not resolved until get is
 * called.
 */
package com.welladex.mki.di;

import com.welladex.mki.api.BaseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<BaseInterceptor> baseInterceptorProvider;

  private AppModule_ProvideOkhttpClientFactory(AppModule module,
      Provider<BaseInterceptor> baseInterceptorProvider) {
    this.module = module;
    this.baseInterceptorProvider = baseInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is asked again on each get, so every new client built here triggers
    // a fresh interceptor lookup.
    return provideOkhttpClient(module, baseInterceptorProvider.get());
  }

  public static AppModule_ProvideOkhttpClientFactory create(AppModule module,
      Provider<BaseInterceptor> baseInterceptorProvider) {
    return new AppModule_ProvideOkhttpClientFactory(module, baseInterceptorProvider);
  }

  /**
   * Applies the same null check as get, throwing NullPointerException if the module gives back no
   * client.
   */
  public static OkHttpClient provideOkhttpClient(AppModule instance,
      BaseInterceptor baseInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient(baseInterceptor));
  }
}
