/*
 * Dagger members injector for CloudVideoDownloadBallActivity holding three providers, for
 * CameraService, AppState and EventReporter. create simply forwards to the constructor, and
 * injectMembers takes one value from each provider and assigns it to the activity through the
 * static setters, touching no other state.
 */
package com.syvolin.cloud.newCloud.activity;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudVideoDownloadBallActivityMembersInjector implements MembersInjector<CloudVideoDownloadBallActivity> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<AppState> userDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public CloudVideoDownloadBallActivityMembersInjector(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider, Provider<EventReporter> yiStatisticProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<CloudVideoDownloadBallActivity> create(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider, Provider<EventReporter> yiStatisticProvider) {
    return new CloudVideoDownloadBallActivityMembersInjector(deviceDataSourceProvider, userDataSourceProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(CloudVideoDownloadBallActivity instance) {
    // Providers are queried on every injection rather than cached here, so scoping in the
    // component decides whether instances are shared; the assignment order is device, user, then
    // reporter.
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectDeviceDataSource(CloudVideoDownloadBallActivity instance,
      CameraService deviceDataSource) {
    // Because these writes are direct, the activity fields cannot be private, and nothing is
    // checked before assignment.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectUserDataSource(CloudVideoDownloadBallActivity instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectYiStatistic(CloudVideoDownloadBallActivity instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
