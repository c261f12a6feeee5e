package com.syvolin.yiplayer.ui;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects PlayerMessageFragment's device and user data sources and its statistics reporter.
 */
public final class PlayerMessageFragmentMembersInjector implements MembersInjector<PlayerMessageFragment> {
  private final Provider<CameraService> deviceDataSourceProvider;
  private final Provider<AppState> userDataSourceProvider;
  private final Provider<EventReporter> yiStatisticProvider;

  public PlayerMessageFragmentMembersInjector(Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider, Provider<EventReporter> yiStatisticProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<PlayerMessageFragment> create(Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider, Provider<EventReporter> yiStatisticProvider) {
    return new PlayerMessageFragmentMembersInjector(deviceDataSourceProvider, userDataSourceProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(PlayerMessageFragment instance) {
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectDeviceDataSource(PlayerMessageFragment instance, CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectUserDataSource(PlayerMessageFragment instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectYiStatistic(PlayerMessageFragment instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
