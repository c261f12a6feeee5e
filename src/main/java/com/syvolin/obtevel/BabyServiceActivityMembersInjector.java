/*
 * Fills the babyInfoManager and deviceManager fields of a BabyServiceActivity. Each injectMembers
 * call takes one value from each stored provider, in that order, and hands it to a static setter.
 * The setters are public, so the values can also be assigned without going through the providers.
 */
package com.syvolin.obtevel;

import app.rx.CameraService;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyServiceActivityMembersInjector implements MembersInjector<BabyServiceActivity> {
  public final Provider<BabyInfoManager> babyInfoManagerProvider;

  /**
   * Its CameraService value lands in the activity's deviceManager field.
   */
  public final Provider<CameraService> deviceManagerProvider;

  public BabyServiceActivityMembersInjector(Provider<BabyInfoManager> babyInfoManagerProvider,
      Provider<CameraService> deviceManagerProvider) {
    this.babyInfoManagerProvider = babyInfoManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<BabyServiceActivity> create(
      Provider<BabyInfoManager> babyInfoManagerProvider,
      Provider<CameraService> deviceManagerProvider) {
    return new BabyServiceActivityMembersInjector(babyInfoManagerProvider, deviceManagerProvider);
  }

  @Override
  public void injectMembers(BabyServiceActivity instance) {
    injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectBabyInfoManager(BabyServiceActivity instance,
      BabyInfoManager babyInfoManager) {
    instance.babyInfoManager = babyInfoManager;
  }

  /**
   * Overwrites any earlier value, so repeated injection simply replaces the field.
   */
  public static void injectDeviceManager(BabyServiceActivity instance,
      CameraService deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
