/*
 * Fills the device source, reporter and user source fields of a SeaCameraSDcardStatusActivity from
 * three stored Providers. Unlike several sibling injectors, the constructor and injectMembers take
 * them in device, reporter, user order. Each injection asks every Provider once and writes through
 * the static setters.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class SeaCameraSDcardStatusActivityMembersInjector
    implements MembersInjector<SeaCameraSDcardStatusActivity> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public final Provider<AppState> userDataSourceProvider;

  public SeaCameraSDcardStatusActivityMembersInjector(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider,
      Provider<AppState> userDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  /**
   * Parameter order here is device, reporter, user, matching the constructor rather than the
   * user-first order some other injectors use.
   */
  public static MembersInjector<SeaCameraSDcardStatusActivity> create(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider,
      Provider<AppState> userDataSourceProvider) {
    return new SeaCameraSDcardStatusActivityMembersInjector(
        deviceDataSourceProvider, yiStatisticProvider, userDataSourceProvider);
  }

  public static void setDeviceDataSource(SeaCameraSDcardStatusActivity instance,
      CameraService deviceDataSource) {
    // Plain field write with no null check; a null value is kept as passed.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setUserDataSource(SeaCameraSDcardStatusActivity instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void setYiStatistic(SeaCameraSDcardStatusActivity instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(SeaCameraSDcardStatusActivity instance) {
    // Injection follows the constructor order. If a later get throws, the device source, and
    // possibly the reporter, are already assigned while the remaining fields stay unchanged.
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
    setYiStatistic(instance, yiStatisticProvider.get());
    setUserDataSource(instance, userDataSourceProvider.get());
  }
}
