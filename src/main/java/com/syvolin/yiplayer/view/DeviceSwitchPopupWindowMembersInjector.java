/*
 * Injects a CameraService and an AppState into a DeviceSwitchPopupWindow. The class keeps both
 * providers, and each injectMembers call gets one value from each and stores it in the window's
 * fields through the static setters. Callers can also use those setters to fill the window
 * directly.
 */
package com.syvolin.yiplayer.view;

import app.rx.AppState;
import app.rx.CameraService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSwitchPopupWindowMembersInjector implements MembersInjector<DeviceSwitchPopupWindow> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<AppState> userDataSourceProvider;

  public DeviceSwitchPopupWindowMembersInjector(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  public static MembersInjector<DeviceSwitchPopupWindow> create(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider) {
    return new DeviceSwitchPopupWindowMembersInjector(deviceDataSourceProvider, userDataSourceProvider);
  }

  /**
   * Field order matches the constructor: camera service first, then user state; an exception from
   * either provider leaves the later field untouched.
   */
  @Override
  public void injectMembers(DeviceSwitchPopupWindow instance) {
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
  }

  public static void injectDeviceDataSource(DeviceSwitchPopupWindow instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectUserDataSource(DeviceSwitchPopupWindow instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }
}
