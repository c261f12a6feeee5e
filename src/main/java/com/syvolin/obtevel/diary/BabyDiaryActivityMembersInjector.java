/*
 * Fills the two dependency fields of a BabyDiaryActivity from Dagger providers. create or the
 * constructor stores the providers; injectMembers calls get on each and hands the value to the
 * matching static inject method, which assigns one field of the activity. Those static methods can
 * also be called on their own to set a single field.
 */
package com.syvolin.obtevel.diary;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;

import javax.inject.Provider;

import app.rx.CameraService;
import dagger.MembersInjector;

public final class BabyDiaryActivityMembersInjector implements MembersInjector<BabyDiaryActivity> {
  public final Provider<BabyInfoManager> babyInfoManagerProvider;

  public final Provider<CameraService> devicesManagerProvider;

  public BabyDiaryActivityMembersInjector(Provider<BabyInfoManager> babyInfoManagerProvider,
      Provider<CameraService> devicesManagerProvider) {
    this.babyInfoManagerProvider = babyInfoManagerProvider;
    this.devicesManagerProvider = devicesManagerProvider;
  }

  public static MembersInjector<BabyDiaryActivity> create(
      Provider<BabyInfoManager> babyInfoManagerProvider,
      Provider<CameraService> devicesManagerProvider) {
    return new BabyDiaryActivityMembersInjector(babyInfoManagerProvider, devicesManagerProvider);
  }

  @Override
  public void injectMembers(BabyDiaryActivity instance) {
    // Each call asks the providers again, so whether the activity gets new or shared instances
    // depends on the providers' scopes.
    injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    injectDevicesManager(instance, devicesManagerProvider.get());
  }

  public static void injectBabyInfoManager(BabyDiaryActivity instance,
      BabyInfoManager babyInfoManager) {
    // The field is written directly, so BabyDiaryActivity must keep it non-private.
    instance.babyInfoManager = babyInfoManager;
  }

  public static void injectDevicesManager(BabyDiaryActivity instance,
      CameraService devicesManager) {
    instance.devicesManager = devicesManager;
  }
}
