/*
 * Sets the device source field of a DoorbellTalkActivity from the Provider given to the
 * constructor. Each injectMembers call requests one value from that Provider and passes it to the
 * static setter.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class DoorbellTalkActivityMembersInjector
    implements MembersInjector<DoorbellTalkActivity> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public DoorbellTalkActivityMembersInjector(
      Provider<CameraService> deviceDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<DoorbellTalkActivity> create(
      Provider<CameraService> deviceDataSourceProvider) {
    return new DoorbellTalkActivityMembersInjector(deviceDataSourceProvider);
  }

  /**
   * Lets callers assign the field without a Provider; the value is written directly and a null is
   * not rejected.
   */
  public static void setDeviceDataSource(
      DoorbellTalkActivity instance, CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  @Override
  public void injectMembers(DoorbellTalkActivity instance) {
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
  }
}
