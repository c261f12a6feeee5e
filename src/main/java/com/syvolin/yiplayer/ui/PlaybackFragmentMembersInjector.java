/*
 * Fills the user source, device source and reporter fields of a PlaybackFragment from three
 * Providers stored at construction. injectMembers asks each Provider once per call and writes the
 * values through the static setters in user, device, reporter order. The static setters can also
 * assign one field directly.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class PlaybackFragmentMembersInjector
    implements MembersInjector<PlaybackFragment> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public PlaybackFragmentMembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Forwards the three Providers in user, device, reporter order to the constructor.
   */
  public static MembersInjector<PlaybackFragment> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new PlaybackFragmentMembersInjector(
        userDataSourceProvider, deviceDataSourceProvider, yiStatisticProvider);
  }

  public static void setDeviceDataSource(PlaybackFragment instance,
      CameraService deviceDataSource) {
    // Direct field write with no null check, so a null from the Provider is stored as-is.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setUserDataSource(PlaybackFragment instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void setYiStatistic(PlaybackFragment instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(PlaybackFragment instance) {
    // If a get throws, the fields set earlier in this call keep their values and the later ones
    // remain as they were.
    setUserDataSource(instance, userDataSourceProvider.get());
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
