/*
 * Sets the user source and device source fields of a SelectMutiPlayerFragment from two
 * constructor-supplied Providers. injectMembers requests one value from each per call, user source
 * first, and writes them through the static setters.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;

public final class SelectMutiPlayerFragmentMembersInjector
    implements MembersInjector<SelectMutiPlayerFragment> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public SelectMutiPlayerFragmentMembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  /**
   * Forwards the two Providers, user first, unchanged to the constructor.
   */
  public static MembersInjector<SelectMutiPlayerFragment> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    return new SelectMutiPlayerFragmentMembersInjector(
        userDataSourceProvider, deviceDataSourceProvider);
  }

  public static void setDeviceDataSource(SelectMutiPlayerFragment instance,
      CameraService deviceDataSource) {
    // Direct field assignment; a null argument is stored without complaint.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setUserDataSource(SelectMutiPlayerFragment instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  @Override
  public void injectMembers(SelectMutiPlayerFragment instance) {
    // A throw from the user source Provider leaves both fields untouched; a throw from the device
    // source Provider leaves only the user source set.
    setUserDataSource(instance, userDataSourceProvider.get());
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
  }
}
