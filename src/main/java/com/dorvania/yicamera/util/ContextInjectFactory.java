/*
 * Dagger factory that builds a fresh `NetworkStateChecker` from the provider's current Context on
 * every `get` call. `create` wraps a provider, and `newInstance` builds directly from a Context.
 */
package com.dorvania.yicamera.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextInjectFactory implements Factory<NetworkStateChecker> {
  public final Provider<Context> contextProvider;

  public ContextInjectFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStateChecker get() {
    return newInstance(contextProvider.get());
  }

  public static ContextInjectFactory create(Provider<Context> contextProvider) {
    return new ContextInjectFactory(contextProvider);
  }

  public static NetworkStateChecker newInstance(Context context) {
    return new NetworkStateChecker(context);
  }
}
