/*
 * Fills the user source, device source and reporter fields of a BallPlaybackFragment from three
 * stored Providers. injectMembers reads each Provider once per call and writes the value through
 * the matching static setter, user source first and reporter last. Nothing is cached here, so
 * injecting two fragments asks each Provider twice.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class BallPlaybackFragmentMembersInjector
    implements MembersInjector<BallPlaybackFragment> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public BallPlaybackFragmentMembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Forwards its three Providers unchanged, in user, device, reporter order, to the constructor.
   */
  public static MembersInjector<BallPlaybackFragment> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new BallPlaybackFragmentMembersInjector(
        userDataSourceProvider, deviceDataSourceProvider, yiStatisticProvider);
  }

  public static void setDeviceDataSource(BallPlaybackFragment instance,
      CameraService deviceDataSource) {
    // Assigns the field directly, so the field must be visible within this package. A null value
    // is stored without complaint.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setUserDataSource(BallPlaybackFragment instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void setYiStatistic(BallPlaybackFragment instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(BallPlaybackFragment instance) {
    // If a get call throws, the fields already written keep their values and the remaining ones
    // stay as they were.
    setUserDataSource(instance, userDataSourceProvider.get());
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
