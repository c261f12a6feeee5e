/*
 * Fills a PlayerFragment's platform String, CameraService, AppState and EventReporter from four
 * providers. Both the constructor and the static create capture the providers. injectMembers later
 * calls get on each provider in that order and delegates the write to a static setter per field.
 * Other code may call a setter directly to replace a single dependency.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class PlayerFragmentMembersInjector implements MembersInjector<PlayerFragment> {
  /**
   * Its String value lands in platform unchanged; nothing here checks it for null or content.
   */
  public final Provider<String> platformProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<AppState> userDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public PlayerFragmentMembersInjector(Provider<String> platformProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.platformProvider = platformProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<PlayerFragment> create(Provider<String> platformProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new PlayerFragmentMembersInjector(platformProvider, deviceDataSourceProvider, userDataSourceProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    // Set first, so if a later get throws, platform is already written and the remaining fields
    // keep their previous values.
    injectPlatform(instance, platformProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectPlatform(PlayerFragment instance, String platform) {
    instance.platform = platform;
  }

  public static void injectDeviceDataSource(PlayerFragment instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  /**
   * Writes the field even if the fragment already holds an AppState, discarding the old reference.
   */
  public static void injectUserDataSource(PlayerFragment instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectYiStatistic(PlayerFragment instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
