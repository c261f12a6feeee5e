/*
 * Fills BabyVoiceListFragment's babyVoiceManager field from a Dagger provider. create builds the
 * injector, and injectMembers fetches a value from the provider on each call and passes it to the
 * static setter, which can also be called directly.
 */
package com.syvolin.obtevel.voice;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BabyVoiceListFragment_MembersInjector implements MembersInjector<BabyVoiceListFragment> {
  public final Provider<BabyVoiceManager> babyVoiceManagerProvider;

  public BabyVoiceListFragment_MembersInjector(
      Provider<BabyVoiceManager> babyVoiceManagerProvider) {
    this.babyVoiceManagerProvider = babyVoiceManagerProvider;
  }

  public static MembersInjector<BabyVoiceListFragment> create(
      Provider<BabyVoiceManager> babyVoiceManagerProvider) {
    return new BabyVoiceListFragment_MembersInjector(babyVoiceManagerProvider);
  }

  @Override
  public void injectMembers(BabyVoiceListFragment instance) {
    // provider.get() is called on every injection, so whether instances are shared depends on the
    // provider's scope.
    injectBabyVoiceManager(instance, babyVoiceManagerProvider.get());
  }

  public static void injectBabyVoiceManager(BabyVoiceListFragment instance,
      BabyVoiceManager babyVoiceManager) {
    // The field is assigned directly, so it must stay non-private in BabyVoiceListFragment.
    instance.babyVoiceManager = babyVoiceManager;
  }
}
