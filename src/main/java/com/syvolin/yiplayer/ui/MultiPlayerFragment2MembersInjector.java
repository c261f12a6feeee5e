/*
 * Fills the user source, device source and reporter fields of a MultiPlayerFragment2 from three
 * Providers kept since construction. Each injectMembers call fetches one value from every Provider
 * and writes them through the static setters in user, device, reporter order. The static setters
 * also allow a single field to be set without any Provider.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class MultiPlayerFragment2MembersInjector
    implements MembersInjector<MultiPlayerFragment2> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public MultiPlayerFragment2MembersInjector(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Passes its Providers unchanged, in user, device, reporter order, to the constructor and
   * returns the result as the interface type.
   */
  public static MembersInjector<MultiPlayerFragment2> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new MultiPlayerFragment2MembersInjector(
        userDataSourceProvider, deviceDataSourceProvider, yiStatisticProvider);
  }

  public static void setDeviceDataSource(
      MultiPlayerFragment2 instance, CameraService deviceDataSource) {
    // Writes the field directly with no null check, so a null from the Provider is kept as-is.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setUserDataSource(
      MultiPlayerFragment2 instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void setYiStatistic(
      MultiPlayerFragment2 instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(MultiPlayerFragment2 instance) {
    // If one get call throws partway through, the fields already set keep their new values and the
    // later ones are left unchanged.
    setUserDataSource(instance, userDataSourceProvider.get());
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
