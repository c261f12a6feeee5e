/*
 * Sets the device source field of a PincodeFragment. injectMembers requests one value per call
 * from the Provider supplied at construction and writes it through the static setter.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class PincodeFragmentMembersInjector
    implements MembersInjector<PincodeFragment> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public PincodeFragmentMembersInjector(Provider<CameraService> deviceDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<PincodeFragment> create(
      Provider<CameraService> deviceDataSourceProvider) {
    return new PincodeFragmentMembersInjector(deviceDataSourceProvider);
  }

  /**
   * Lets code set the field without a Provider. The argument is stored directly and null is not
   * rejected.
   */
  public static void setDeviceDataSource(
      PincodeFragment instance, CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  @Override
  public void injectMembers(PincodeFragment instance) {
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
  }
}
