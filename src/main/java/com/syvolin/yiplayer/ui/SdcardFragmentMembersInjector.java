/*
 * Writes the device source field of an SdcardFragment from the Provider given at construction,
 * fetching one value per injectMembers call.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class SdcardFragmentMembersInjector implements MembersInjector<SdcardFragment> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public SdcardFragmentMembersInjector(Provider<CameraService> deviceDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<SdcardFragment> create(
      Provider<CameraService> deviceDataSourceProvider) {
    return new SdcardFragmentMembersInjector(deviceDataSourceProvider);
  }

  /**
   * Static, so the field can be set without an injector. The value is stored directly and null is
   * accepted.
   */
  public static void setDeviceDataSource(SdcardFragment instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  @Override
  public void injectMembers(SdcardFragment instance) {
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
  }
}
