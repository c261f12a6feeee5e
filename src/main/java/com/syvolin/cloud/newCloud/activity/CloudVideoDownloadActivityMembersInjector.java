/*
 * Dagger members injector for CloudVideoDownloadActivity that supplies a CameraService, an
 * AppState and an EventReporter. Each dependency has its own provider field; injectMembers draws
 * one value from each in turn and writes it through the matching static setter, which can also be
 * called alone.
 */
package com.syvolin.cloud.newCloud.activity;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudVideoDownloadActivityMembersInjector implements MembersInjector<CloudVideoDownloadActivity> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<AppState> userDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public CloudVideoDownloadActivityMembersInjector(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider, Provider<EventReporter> yiStatisticProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<CloudVideoDownloadActivity> create(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider, Provider<EventReporter> yiStatisticProvider) {
    return new CloudVideoDownloadActivityMembersInjector(deviceDataSourceProvider, userDataSourceProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(CloudVideoDownloadActivity instance) {
    // The order is device source, user source, then reporter; if one get throws, the fields after
    // it keep their previous values.
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectDeviceDataSource(CloudVideoDownloadActivity instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectUserDataSource(CloudVideoDownloadActivity instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectYiStatistic(CloudVideoDownloadActivity instance,
      EventReporter yiStatistic) {
    // Stores the EventReporter in the field named yiStatistic by direct assignment, so that field
    // needs package visibility.
    instance.yiStatistic = yiStatistic;
  }
}
