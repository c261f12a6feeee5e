/*
 * Writes the device source field of a DoorbellTalkActivity2 from a Provider captured in the
 * constructor. Every injectMembers call takes exactly one value from that Provider.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class DoorbellTalkActivity2MembersInjector
    implements MembersInjector<DoorbellTalkActivity2> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public DoorbellTalkActivity2MembersInjector(
      Provider<CameraService> deviceDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<DoorbellTalkActivity2> create(
      Provider<CameraService> deviceDataSourceProvider) {
    return new DoorbellTalkActivity2MembersInjector(deviceDataSourceProvider);
  }

  /**
   * Static, so the field can be set without building an injector. It stores the argument, null
   * included, with no check.
   */
  public static void setDeviceDataSource(
      DoorbellTalkActivity2 instance, CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  @Override
  public void injectMembers(DoorbellTalkActivity2 instance) {
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
  }
}
