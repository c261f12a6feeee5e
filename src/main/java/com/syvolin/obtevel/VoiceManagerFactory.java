/*
 * Supplies a BabyVoiceManager by passing the AppState from sourceProvider to
 * BabyModule.provideVoiceManager. get() calls the provider and the module again each time;
 * DaggerObteVelComponent wraps this factory in DoubleCheck so the whole component shares one
 * manager. A null result from the module throws NullPointerException with the message shown.
 */
package com.syvolin.obtevel;

import app.rx.AppState;

import com.syvolin.obtevel.voice.BabyVoiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceManagerFactory implements Factory<BabyVoiceManager> {
  public final BabyModule module;

  public final Provider<AppState> sourceProvider;

  public VoiceManagerFactory(BabyModule module, Provider<AppState> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public BabyVoiceManager get() {
    return provideVoiceManager(module, sourceProvider.get());
  }

  public static VoiceManagerFactory create(BabyModule module, Provider<AppState> sourceProvider) {
    return new VoiceManagerFactory(module, sourceProvider);
  }

  public static BabyVoiceManager provideVoiceManager(BabyModule instance, AppState source) {
    return Preconditions.checkNotNull(instance.provideVoiceManager(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
