/*
 * Fills three fields of a CloudVideoFragment2, an EventReporter, a CameraService and an AppState,
 * from providers captured at construction. injectMembers pulls one value from each provider in
 * that order and routes it through a public static setter. Other code, such as a test, can call a
 * setter on its own to set one field alone.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class CloudVideoFragment2MembersInjector implements MembersInjector<CloudVideoFragment2> {
  public final Provider<EventReporter> yiStatisticProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<AppState> userDataSourceProvider;

  public CloudVideoFragment2MembersInjector(Provider<EventReporter> yiStatisticProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  public static MembersInjector<CloudVideoFragment2> create(
      Provider<EventReporter> yiStatisticProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider) {
    return new CloudVideoFragment2MembersInjector(yiStatisticProvider, deviceDataSourceProvider, userDataSourceProvider);
  }

  @Override
  public void injectMembers(CloudVideoFragment2 instance) {
    injectYiStatistic(instance, yiStatisticProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
  }

  /**
   * Overwrites any earlier value; a null instance throws NullPointerException on the assignment.
   */
  public static void injectYiStatistic(CloudVideoFragment2 instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  public static void injectDeviceDataSource(CloudVideoFragment2 instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectUserDataSource(CloudVideoFragment2 instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }
}
