/*
 * Assigns the device source field of a DoorbellTalkFragment from the constructor's Provider. One
 * value is requested from the Provider for every injectMembers call and written by the static
 * setter.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class DoorbellTalkFragmentMembersInjector
    implements MembersInjector<DoorbellTalkFragment> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public DoorbellTalkFragmentMembersInjector(
      Provider<CameraService> deviceDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<DoorbellTalkFragment> create(
      Provider<CameraService> deviceDataSourceProvider) {
    return new DoorbellTalkFragmentMembersInjector(deviceDataSourceProvider);
  }

  /**
   * Usable without an injector to set the field directly; whatever is passed, including null, is
   * stored unchecked.
   */
  public static void setDeviceDataSource(
      DoorbellTalkFragment instance, CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  @Override
  public void injectMembers(DoorbellTalkFragment instance) {
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
  }
}
