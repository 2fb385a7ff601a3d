/*
 * Dagger factory for ActiveServer: create stores a Context provider, and each get() resolves it
 * and builds a new ActiveServer through newInstance, which callers can also use directly with a
 * ready Context.
 */
package com.welladex.mki.api.setting;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActiveServer_Factory implements Factory<ActiveServer> {
  private final Provider<Context> contextProvider;

  private ActiveServer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActiveServer get() {
    return newInstance(contextProvider.get());
  }

  public static ActiveServer_Factory create(Provider<Context> contextProvider) {
    return new ActiveServer_Factory(contextProvider);
  }

  public static ActiveServer newInstance(Context context) {
    return new ActiveServer(context);
  }
}
