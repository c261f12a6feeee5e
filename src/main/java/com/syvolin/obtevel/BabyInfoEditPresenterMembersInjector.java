/*
 * Sets two fields of a BabyInfoEditPresenter from Dagger providers. Each injectMembers call takes
 * one value from each stored provider, the manager first and then the app state. It passes them to
 * the static setters, which other code can also call directly with values it already holds.
 * Nothing is cached, so every injection asks the providers again.
 */
package com.syvolin.obtevel;

import app.rx.AppState;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyInfoEditPresenterMembersInjector implements MembersInjector<BabyInfoEditPresenter> {
  public final Provider<BabyInfoManager> babyInfoManagerProvider;

  public final Provider<AppState> userManagerProvider;

  public BabyInfoEditPresenterMembersInjector(Provider<BabyInfoManager> babyInfoManagerProvider,
      Provider<AppState> userManagerProvider) {
    this.babyInfoManagerProvider = babyInfoManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<BabyInfoEditPresenter> create(
      Provider<BabyInfoManager> babyInfoManagerProvider, Provider<AppState> userManagerProvider) {
    return new BabyInfoEditPresenterMembersInjector(babyInfoManagerProvider, userManagerProvider);
  }

  /**
   * get() runs at injection time, so a scoped provider may return a shared instance while an
   * unscoped one builds a new object.
   */
  @Override
  public void injectMembers(BabyInfoEditPresenter instance) {
    injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectBabyInfoManager(BabyInfoEditPresenter instance,
      BabyInfoManager babyInfoManager) {
    instance.babyInfoManager = babyInfoManager;
  }

  public static void injectUserManager(BabyInfoEditPresenter instance, AppState userManager) {
    instance.userManager = userManager;
  }
}
