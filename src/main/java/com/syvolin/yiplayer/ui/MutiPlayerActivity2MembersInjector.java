/*
 * Fills the user source, device source and reporter fields of a MutiPlayerActivity2 from three
 * stored Providers. injectMembers calls each Provider once per injection and writes the values
 * through the static setters, user source first and reporter last. No value is cached here, so
 * every injection asks the Providers again.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class MutiPlayerActivity2MembersInjector
    implements MembersInjector<MutiPlayerActivity2> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public MutiPlayerActivity2MembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Forwards the three Providers unchanged to the constructor in user, device, reporter order.
   */
  public static MembersInjector<MutiPlayerActivity2> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new MutiPlayerActivity2MembersInjector(
        userDataSourceProvider, deviceDataSourceProvider, yiStatisticProvider);
  }

  public static void setDeviceDataSource(MutiPlayerActivity2 instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setUserDataSource(MutiPlayerActivity2 instance, AppState userDataSource) {
    // Plain field write; the argument, null included, is stored without any check.
    instance.userDataSource = userDataSource;
  }

  public static void setYiStatistic(MutiPlayerActivity2 instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(MutiPlayerActivity2 instance) {
    // A throw from any get leaves the earlier fields set and the later ones untouched.
    setUserDataSource(instance, userDataSourceProvider.get());
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
