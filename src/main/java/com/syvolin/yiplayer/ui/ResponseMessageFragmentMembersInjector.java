/*
 * Sets the user source and device source fields of a ResponseMessageFragment from two Providers
 * kept since construction. Each injectMembers call takes one value from each Provider, writing the
 * user source before the device source.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;

public final class ResponseMessageFragmentMembersInjector
    implements MembersInjector<ResponseMessageFragment> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public ResponseMessageFragmentMembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  /**
   * Passes both Providers, user first, unchanged to the constructor.
   */
  public static MembersInjector<ResponseMessageFragment> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    return new ResponseMessageFragmentMembersInjector(
        userDataSourceProvider, deviceDataSourceProvider);
  }

  public static void setDeviceDataSource(
      ResponseMessageFragment instance, CameraService deviceDataSource) {
    // Assigns the field directly; the argument, null included, is stored without a check.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setUserDataSource(
      ResponseMessageFragment instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  @Override
  public void injectMembers(ResponseMessageFragment instance) {
    // If the user source Provider throws, neither field is touched. If the device source Provider
    // throws, the user source stays set.
    setUserDataSource(instance, userDataSourceProvider.get());
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
  }
}
