/*
 * Turns an Android Context provider into UserSession objects, building a new one on each get();
 * since nothing is kept here, one shared session across its many consumers depends on how this
 * factory is bound.
 */
package com.welladex.mki.presentation.auth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserSession_Factory implements Factory<UserSession> {
  private final Provider<Context> contextProvider;

  private UserSession_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserSession get() {
    return newInstance(contextProvider.get());
  }

  public static UserSession_Factory create(Provider<Context> contextProvider) {
    return new UserSession_Factory(contextProvider);
  }

  public static UserSession newInstance(Context context) {
    return new UserSession(context);
  }
}
