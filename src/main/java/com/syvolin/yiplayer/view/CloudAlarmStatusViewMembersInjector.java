/*
 * Fills the three injected fields of a CloudAlarmStatusView. injectMembers asks each stored
 * provider for a value and hands it to the matching static setter, which writes it straight into
 * the view's field. Those fields must be visible within this package, because the setters assign
 * them directly rather than through methods.
 */
package com.syvolin.yiplayer.view;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudAlarmStatusViewMembersInjector implements MembersInjector<CloudAlarmStatusView> {
  /**
   * Providers are held rather than values, so a value is requested from each provider on every
   * injectMembers call, not once at construction.
   */
  public final Provider<EventReporter> yiStatisticProvider;

  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public CloudAlarmStatusViewMembersInjector(
      Provider<EventReporter> yiStatisticProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<CloudAlarmStatusView> create(
      Provider<EventReporter> yiStatisticProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    return new CloudAlarmStatusViewMembersInjector(yiStatisticProvider, userDataSourceProvider, deviceDataSourceProvider);
  }

  /**
   * Assignment order is reporter, then user state, then camera service; a provider that throws
   * stops the later fields from being set.
   */
  @Override
  public void injectMembers(CloudAlarmStatusView instance) {
    injectYiStatistic(instance, yiStatisticProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
  }

  public static void injectYiStatistic(CloudAlarmStatusView instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  public static void injectUserDataSource(CloudAlarmStatusView instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectDeviceDataSource(CloudAlarmStatusView instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }
}
