/*
 * Sets the three dependency fields of a BabyDeviceManageActivity, the same wiring as the
 * detail-fragment injector minus the voice manager. create stores providers for a BabyInfoManager,
 * a CameraService and a CameraProvider; injectMembers gets each in that order and passes it to a
 * static inject method that writes one activity field.
 */
package com.syvolin.obtevel.mybaby;

import com.syvolin.obtevel.CameraProvider;
import com.syvolin.obtevel.babyinfo.BabyInfoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class BabyDeviceManageActivityMembersInjector implements
    MembersInjector<BabyDeviceManageActivity> {
  public final Provider<BabyInfoManager> babyInfoManagerProvider;

  public final Provider<CameraService> deviceManagerProvider;

  /**
   * Its value lands in the activity's antsManager field.
   */
  public final Provider<CameraProvider> antsManagerProvider;

  public BabyDeviceManageActivityMembersInjector(
      Provider<BabyInfoManager> babyInfoManagerProvider,
      Provider<CameraService> deviceManagerProvider, Provider<CameraProvider> antsManagerProvider) {
    this.babyInfoManagerProvider = babyInfoManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.antsManagerProvider = antsManagerProvider;
  }

  public static MembersInjector<BabyDeviceManageActivity> create(
      Provider<BabyInfoManager> babyInfoManagerProvider,
      Provider<CameraService> deviceManagerProvider, Provider<CameraProvider> antsManagerProvider) {
    return new BabyDeviceManageActivityMembersInjector(babyInfoManagerProvider, deviceManagerProvider, antsManagerProvider);
  }

  @Override
  public void injectMembers(BabyDeviceManageActivity instance) {
    // An exception from any get leaves the later fields unassigned.
    injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectAntsManager(instance, antsManagerProvider.get());
  }

  public static void injectAntsManager(BabyDeviceManageActivity instance,
      CameraProvider antsManager) {
    instance.antsManager = antsManager;
  }

  public static void injectBabyInfoManager(BabyDeviceManageActivity instance,
      BabyInfoManager babyInfoManager) {
    instance.babyInfoManager = babyInfoManager;
  }

  public static void injectDeviceManager(BabyDeviceManageActivity instance,
      CameraService deviceManager) {
    // Overwrites any earlier value, so calling injectMembers twice replaces all three fields with
    // fresh provider results.
    instance.deviceManager = deviceManager;
  }
}
