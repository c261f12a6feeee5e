package com.syvolin.obtevel;

import app.rx.CameraService;

import dj.g_2;

import javax.inject.Provider;

/**
 * Injects only deviceManager into a BabyServiceIntroductionActivity.
 */
public final class BabyServiceIntroductionActivityMembersInjector implements g_2<BabyServiceIntroductionActivity> {
  public final Provider<CameraService> deviceManagerProvider;

  public BabyServiceIntroductionActivityMembersInjector(
      Provider<CameraService> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static g_2<BabyServiceIntroductionActivity> create(
      Provider<CameraService> deviceManagerProvider) {
    return new BabyServiceIntroductionActivityMembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(BabyServiceIntroductionActivity instance) {
    // get() runs once per injection. The static injectDeviceManager sets the field without a
    // provider.
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(BabyServiceIntroductionActivity instance,
      CameraService deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
