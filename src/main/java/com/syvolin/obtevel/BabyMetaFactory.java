/*
 * Produces UserCredentials by handing the AppState from sourceProvider to
 * BabyModule.provideBabyMeta. Nothing is cached: each get() calls the provider and the module
 * again. The static provideBabyMeta lets a caller that already holds an AppState skip the
 * provider, and it rejects a null module result with NullPointerException.
 */
package com.syvolin.obtevel;

import app.rx.AppState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BabyMetaFactory implements Factory<UserCredentials> {
  public final BabyModule module;

  public final Provider<AppState> sourceProvider;

  public BabyMetaFactory(BabyModule module, Provider<AppState> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public UserCredentials get() {
    return provideBabyMeta(module, sourceProvider.get());
  }

  public static BabyMetaFactory create(BabyModule module, Provider<AppState> sourceProvider) {
    return new BabyMetaFactory(module, sourceProvider);
  }

  public static UserCredentials provideBabyMeta(BabyModule instance, AppState source) {
    return Preconditions.checkNotNull(instance.provideBabyMeta(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
