/*
 * Provides a BabyDatabase by calling BabyModule.provideVoiceService with no arguments. Each get()
 * calls the module again; DaggerObteVelComponent memoizes this factory with DoubleCheck so
 * injections share one database. A null result throws NullPointerException.
 */
package com.syvolin.obtevel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoiceServiceFactory implements Factory<BabyDatabase> {
  public final BabyModule module;

  public VoiceServiceFactory(BabyModule module) {
    this.module = module;
  }

  @Override
  public BabyDatabase get() {
    return provideVoiceService(module);
  }

  public static VoiceServiceFactory create(BabyModule module) {
    return new VoiceServiceFactory(module);
  }

  public static BabyDatabase provideVoiceService(BabyModule instance) {
    return Preconditions.checkNotNull(instance.provideVoiceService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
