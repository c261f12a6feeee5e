/*
 * Supplies a BabyInfoManager by passing the AppState from sourceProvider to
 * BabyModule.provideBabyInfoManager. get() asks the provider and the module again on every call
 * and keeps no cache; DaggerObteVelComponent wraps this factory in DoubleCheck to hold one
 * instance. A null result from the module throws NullPointerException with the message shown.
 */
package com.syvolin.obtevel;

import app.rx.AppState;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BabyInfoManagerFactory implements Factory<BabyInfoManager> {
  public final BabyModule module;

  public final Provider<AppState> sourceProvider;

  public BabyInfoManagerFactory(BabyModule module, Provider<AppState> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public BabyInfoManager get() {
    return provideBabyInfoManager(module, sourceProvider.get());
  }

  public static BabyInfoManagerFactory create(BabyModule module,
      Provider<AppState> sourceProvider) {
    return new BabyInfoManagerFactory(module, sourceProvider);
  }

  public static BabyInfoManager provideBabyInfoManager(BabyModule instance, AppState source) {
    return Preconditions.checkNotNull(instance.provideBabyInfoManager(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
