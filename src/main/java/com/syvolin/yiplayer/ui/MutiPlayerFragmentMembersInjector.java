/*
 * Sets the user source, device source and reporter fields of a MutiPlayerFragment from three
 * Providers captured in the constructor. Each injectMembers call requests one value from each
 * Provider and stores it through the matching static setter, in user, device, reporter order. The
 * setters can also be called on their own to assign one field.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class MutiPlayerFragmentMembersInjector
    implements MembersInjector<MutiPlayerFragment> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public MutiPlayerFragmentMembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Forwards the three Providers to the constructor in user, device, reporter order and returns
   * the interface type.
   */
  public static MembersInjector<MutiPlayerFragment> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new MutiPlayerFragmentMembersInjector(
        userDataSourceProvider, deviceDataSourceProvider, yiStatisticProvider);
  }

  public static void setDeviceDataSource(MutiPlayerFragment instance,
      CameraService deviceDataSource) {
    // Assigns the field directly; a null argument is stored unchecked.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setUserDataSource(MutiPlayerFragment instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void setYiStatistic(MutiPlayerFragment instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(MutiPlayerFragment instance) {
    // If one Provider throws, the fields set before it remain assigned and the rest are skipped.
    setUserDataSource(instance, userDataSourceProvider.get());
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
