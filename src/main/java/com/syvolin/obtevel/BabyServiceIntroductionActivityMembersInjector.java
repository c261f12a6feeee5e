/*
 * Sets the deviceManager field of a BabyServiceIntroductionActivity to a CameraService taken from
 * a Dagger provider. create wraps the provider in an injector. Each injectMembers call fetches a
 * value and passes it to the static setter, which assigns it without any null check.
 */
package com.syvolin.obtevel;

import app.rx.CameraService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyServiceIntroductionActivityMembersInjector implements MembersInjector<BabyServiceIntroductionActivity> {
  public final Provider<CameraService> deviceManagerProvider;

  public BabyServiceIntroductionActivityMembersInjector(
      Provider<CameraService> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<BabyServiceIntroductionActivity> create(
      Provider<CameraService> deviceManagerProvider) {
    return new BabyServiceIntroductionActivityMembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(BabyServiceIntroductionActivity instance) {
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(BabyServiceIntroductionActivity instance,
      CameraService deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
