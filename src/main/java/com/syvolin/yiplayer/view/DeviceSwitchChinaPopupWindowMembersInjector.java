/*
 * Sets the camera service and user state fields of a DeviceSwitchChinaPopupWindow from two
 * providers. injectMembers reads each provider once per call and passes the value to a static
 * setter that assigns the field directly, so those fields cannot be private.
 */
package com.syvolin.yiplayer.view;

import app.rx.AppState;
import app.rx.CameraService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSwitchChinaPopupWindowMembersInjector implements MembersInjector<DeviceSwitchChinaPopupWindow> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<AppState> userDataSourceProvider;

  public DeviceSwitchChinaPopupWindowMembersInjector(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  public static MembersInjector<DeviceSwitchChinaPopupWindow> create(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider) {
    return new DeviceSwitchChinaPopupWindowMembersInjector(deviceDataSourceProvider, userDataSourceProvider);
  }

  /**
   * The camera service is assigned before the user state; if the first provider throws, the second
   * field stays unset.
   */
  @Override
  public void injectMembers(DeviceSwitchChinaPopupWindow instance) {
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
  }

  /**
   * Writes the given value as is, with no null check, so a null argument leaves the field null.
   */
  public static void injectDeviceDataSource(DeviceSwitchChinaPopupWindow instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectUserDataSource(DeviceSwitchChinaPopupWindow instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }
}
