/*
 * Injects a BabyDatabase and an AppState into BabyVoiceManager's fields. The two static setters
 * assign the fields directly, and injectMembers fetches one value from each provider and calls
 * both setters.
 */
package com.syvolin.obtevel.voice;

import com.syvolin.obtevel.BabyDatabase;

import app.rx.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BabyVoiceManager_MembersInjector implements MembersInjector<BabyVoiceManager> {
  public final Provider<BabyDatabase> databaseProvider;

  public final Provider<AppState> userManagerProvider;

  public BabyVoiceManager_MembersInjector(Provider<BabyDatabase> databaseProvider,
      Provider<AppState> userManagerProvider) {
    this.databaseProvider = databaseProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<BabyVoiceManager> create(Provider<BabyDatabase> databaseProvider,
      Provider<AppState> userManagerProvider) {
    return new BabyVoiceManager_MembersInjector(databaseProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(BabyVoiceManager instance) {
    // The database is set before userManager, and each provider is asked for a fresh value on
    // every injectMembers call.
    injectDatabase(instance, databaseProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectDatabase(BabyVoiceManager instance, BabyDatabase database) {
    instance.database = database;
  }

  public static void injectUserManager(BabyVoiceManager instance, AppState userManager) {
    // The field named userManager receives the AppState instance.
    instance.userManager = userManager;
  }
}
