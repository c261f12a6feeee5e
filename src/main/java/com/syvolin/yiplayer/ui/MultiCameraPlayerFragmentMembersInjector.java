/*
 * Injects four dependencies into a MultiCameraPlayerFragment: a String held as platform, a
 * CameraService, an AppState and an EventReporter. Each comes from its own Provider, stored at
 * construction. injectMembers fetches them in that fixed order and passes each value to a static
 * setter that writes one field of the fragment. The fragment's fields must be visible to this
 * package for the setters to compile.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class MultiCameraPlayerFragmentMembersInjector implements MembersInjector<MultiCameraPlayerFragment> {
  /**
   * Supplies a plain String that injectPlatform copies into the fragment as is, without any
   * validation.
   */
  public final Provider<String> platformProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<AppState> userDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public MultiCameraPlayerFragmentMembersInjector(Provider<String> platformProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.platformProvider = platformProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<MultiCameraPlayerFragment> create(
      Provider<String> platformProvider, Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new MultiCameraPlayerFragmentMembersInjector(platformProvider, deviceDataSourceProvider, userDataSourceProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(MultiCameraPlayerFragment instance) {
    // Platform is set before the services; if a later provider throws, platform and any earlier
    // fields stay assigned while the rest keep their prior values.
    injectPlatform(instance, platformProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectPlatform(MultiCameraPlayerFragment instance, String platform) {
    instance.platform = platform;
  }

  public static void injectDeviceDataSource(MultiCameraPlayerFragment instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectUserDataSource(MultiCameraPlayerFragment instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectYiStatistic(MultiCameraPlayerFragment instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
