/*
 * Sets the single babyInfoManager field of a BabyInfoListFragment from a Dagger provider. create
 * is the static factory for the injector. injectMembers reads the provider once per call and
 * delegates to the static setter, which also accepts a value obtained elsewhere.
 */
package com.syvolin.obtevel;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyInfoListFragmentMembersInjector implements MembersInjector<BabyInfoListFragment> {
  public final Provider<BabyInfoManager> babyInfoManagerProvider;

  public BabyInfoListFragmentMembersInjector(Provider<BabyInfoManager> babyInfoManagerProvider) {
    this.babyInfoManagerProvider = babyInfoManagerProvider;
  }

  public static MembersInjector<BabyInfoListFragment> create(
      Provider<BabyInfoManager> babyInfoManagerProvider) {
    return new BabyInfoListFragmentMembersInjector(babyInfoManagerProvider);
  }

  @Override
  public void injectMembers(BabyInfoListFragment instance) {
    injectBabyInfoManager(instance, babyInfoManagerProvider.get());
  }

  public static void injectBabyInfoManager(BabyInfoListFragment instance,
      BabyInfoManager babyInfoManager) {
    instance.babyInfoManager = babyInfoManager;
  }
}
