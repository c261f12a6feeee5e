/*
 * Injects a BabyVoiceManager and an AppState into VoiceRecordingFragment. create wraps the two
 * providers in an injector. injectMembers gets one value from each provider and passes it to its
 * own static setter, which assigns the matching field directly. The setters can also be called on
 * their own when only one field needs setting.
 */
package com.syvolin.obtevel.voice;

import app.rx.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoiceRecordingFragment_MembersInjector implements MembersInjector<VoiceRecordingFragment> {
  public final Provider<BabyVoiceManager> babyVoiceManagerProvider;

  public final Provider<AppState> userManagerProvider;

  public VoiceRecordingFragment_MembersInjector(
      Provider<BabyVoiceManager> babyVoiceManagerProvider,
      Provider<AppState> userManagerProvider) {
    this.babyVoiceManagerProvider = babyVoiceManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<VoiceRecordingFragment> create(
      Provider<BabyVoiceManager> babyVoiceManagerProvider,
      Provider<AppState> userManagerProvider) {
    return new VoiceRecordingFragment_MembersInjector(babyVoiceManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(VoiceRecordingFragment instance) {
    // The manager field is set first, then userManager, with each value fetched from its provider
    // at the moment of injection.
    injectBabyVoiceManager(instance, babyVoiceManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  // The fragment's babyVoiceManager field is written directly, so that field cannot be private.
  public static void injectBabyVoiceManager(VoiceRecordingFragment instance,
      BabyVoiceManager babyVoiceManager) {
    instance.babyVoiceManager = babyVoiceManager;
  }

  // The field named userManager holds an AppState, the same type that BabyVoiceManager receives.
  public static void injectUserManager(VoiceRecordingFragment instance, AppState userManager) {
    instance.userManager = userManager;
  }
}
