/*
 * Assigns the babyInfoManager field of a BabyInfoEditActivity. injectMembers asks the provider on
 * every call, while the static injectBabyInfoManager lets a component pass an instance it already
 * holds, as DaggerObteVelComponent does.
 */
package com.syvolin.obtevel;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyInfoEditActivityMembersInjector implements MembersInjector<BabyInfoEditActivity> {
  public final Provider<BabyInfoManager> babyInfoManagerProvider;

  public BabyInfoEditActivityMembersInjector(Provider<BabyInfoManager> babyInfoManagerProvider) {
    this.babyInfoManagerProvider = babyInfoManagerProvider;
  }

  public static MembersInjector<BabyInfoEditActivity> create(
      Provider<BabyInfoManager> babyInfoManagerProvider) {
    return new BabyInfoEditActivityMembersInjector(babyInfoManagerProvider);
  }

  @Override
  public void injectMembers(BabyInfoEditActivity instance) {
    injectBabyInfoManager(instance, babyInfoManagerProvider.get());
  }

  public static void injectBabyInfoManager(BabyInfoEditActivity instance,
      BabyInfoManager babyInfoManager) {
    // Writes the field directly with no null check, so the field must be visible from this
    // package.
    instance.babyInfoManager = babyInfoManager;
  }
}
