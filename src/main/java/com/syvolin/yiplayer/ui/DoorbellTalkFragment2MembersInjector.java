/*
 * Fills the device source field of a DoorbellTalkFragment2 using the Provider stored at
 * construction. injectMembers fetches one value per call and routes it through the static setter
 * below.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class DoorbellTalkFragment2MembersInjector
    implements MembersInjector<DoorbellTalkFragment2> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public DoorbellTalkFragment2MembersInjector(
      Provider<CameraService> deviceDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<DoorbellTalkFragment2> create(
      Provider<CameraService> deviceDataSourceProvider) {
    return new DoorbellTalkFragment2MembersInjector(deviceDataSourceProvider);
  }

  /**
   * Plain static field write that needs no injector instance; no check is made, so a null argument
   * ends up in the field.
   */
  public static void setDeviceDataSource(
      DoorbellTalkFragment2 instance, CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  @Override
  public void injectMembers(DoorbellTalkFragment2 instance) {
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
  }
}
