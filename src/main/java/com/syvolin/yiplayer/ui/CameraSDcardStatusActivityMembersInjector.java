/*
 * Copies a CameraService and an EventReporter into a CameraSDcardStatusActivity through Dagger's
 * MembersInjector contract. The constructor or create stores one Provider per field. injectMembers
 * then calls each provider's get once and hands the value to a matching static setter, the device
 * service first and the reporter second.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;
import app.rx.EventReporter;

public final class CameraSDcardStatusActivityMembersInjector implements MembersInjector<CameraSDcardStatusActivity> {
  /**
   * Read only inside injectMembers; a null provider is accepted here and fails only when injection
   * runs.
   */
  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public CameraSDcardStatusActivityMembersInjector(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<CameraSDcardStatusActivity> create(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new CameraSDcardStatusActivityMembersInjector(deviceDataSourceProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(CameraSDcardStatusActivity instance) {
    // If this get throws, no field is set; if the second get throws, deviceDataSource is already
    // assigned and yiStatistic keeps its earlier value.
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectDeviceDataSource(CameraSDcardStatusActivity instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectYiStatistic(CameraSDcardStatusActivity instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
