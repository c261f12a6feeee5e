/*
 * Fills the device source, user source and reporter fields of a SinglePlayerFragment2 from three
 * stored Providers. Here the device source comes first in the constructor, the factory and the
 * injection sequence. Each injectMembers call asks every Provider once.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class SinglePlayerFragment2MembersInjector
    implements MembersInjector<SinglePlayerFragment2> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<AppState> userDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public SinglePlayerFragment2MembersInjector(Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Takes the Providers in device, user, reporter order, the same as the constructor.
   */
  public static MembersInjector<SinglePlayerFragment2> create(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new SinglePlayerFragment2MembersInjector(
        deviceDataSourceProvider, userDataSourceProvider, yiStatisticProvider);
  }

  public static void setDeviceDataSource(
      SinglePlayerFragment2 instance, CameraService deviceDataSource) {
    // Writes the field directly with no null check, so null from a Provider is stored as-is.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setUserDataSource(
      SinglePlayerFragment2 instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void setYiStatistic(
      SinglePlayerFragment2 instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(SinglePlayerFragment2 instance) {
    // If a get throws, the fields written before it keep their values and the later ones are not
    // set.
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
    setUserDataSource(instance, userDataSourceProvider.get());
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
