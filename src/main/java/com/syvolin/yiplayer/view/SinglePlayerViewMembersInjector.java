/*
 * Injects three dependencies into a SinglePlayerView: an AppState, a CameraService and an
 * EventReporter. Each injectMembers call asks every stored provider for a value and writes it into
 * the view through the static setters. The setters do a plain field assignment with no checks, so
 * whatever a provider returns, null included, is stored.
 */
package com.syvolin.yiplayer.view;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SinglePlayerViewMembersInjector implements MembersInjector<SinglePlayerView> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public SinglePlayerViewMembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Static factory that only forwards the three providers to the constructor.
   */
  public static MembersInjector<SinglePlayerView> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new SinglePlayerViewMembersInjector(userDataSourceProvider, deviceDataSourceProvider, yiStatisticProvider);
  }

  /**
   * Order is user state, camera service, reporter; if one provider throws, the fields after it
   * keep their earlier values.
   */
  @Override
  public void injectMembers(SinglePlayerView instance) {
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectUserDataSource(SinglePlayerView instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectDeviceDataSource(SinglePlayerView instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectYiStatistic(SinglePlayerView instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
