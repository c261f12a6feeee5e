package com.syvolin.obtevel.voice;

import dj.g_2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BabyVoiceListFragment_MembersInjector implements g_2<BabyVoiceListFragment> {
  public final Provider<BabyVoiceManager> babyVoiceManagerProvider;

  public BabyVoiceListFragment_MembersInjector(
      Provider<BabyVoiceManager> babyVoiceManagerProvider) {
    this.babyVoiceManagerProvider = babyVoiceManagerProvider;
  }

  public static g_2<BabyVoiceListFragment> create(
      Provider<BabyVoiceManager> babyVoiceManagerProvider) {
    return new BabyVoiceListFragment_MembersInjector(babyVoiceManagerProvider);
  }

  @Override
  public void injectMembers(BabyVoiceListFragment instance) {
    injectBabyVoiceManager(instance, babyVoiceManagerProvider.get());
  }

  // Writes the field directly, so the fragment's field must stay non-private.
  public static void injectBabyVoiceManager(BabyVoiceListFragment instance,
      BabyVoiceManager babyVoiceManager) {
    instance.babyVoiceManager = babyVoiceManager;
  }
}
