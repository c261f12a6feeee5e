/*
 * Fills four fields of a BallCameraPlayerFragment from four Providers stored at construction. Each
 * injectMembers call asks every Provider once and writes each result through its static setter.
 * The order is platform, device source, user source, then reporter. The static setters also let
 * code assign a single field directly without going through a Provider.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class BallCameraPlayerFragmentMembersInjector
    implements MembersInjector<BallCameraPlayerFragment> {
  public final Provider<String> platformProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<AppState> userDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public BallCameraPlayerFragmentMembersInjector(Provider<String> platformProvider,
      Provider<CameraService> deviceDataSourceProvider, Provider<AppState> userDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.platformProvider = platformProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Arguments are passed unchanged to the constructor in the same order: platform, device source,
   * user source, reporter.
   */
  public static MembersInjector<BallCameraPlayerFragment> create(
      Provider<String> platformProvider, Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new BallCameraPlayerFragmentMembersInjector(platformProvider,
        deviceDataSourceProvider, userDataSourceProvider, yiStatisticProvider);
  }

  public static void setDeviceDataSource(BallCameraPlayerFragment instance,
      CameraService deviceDataSource) {
    // Plain field write with no null check, so a null returned by the Provider is stored as-is.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setPlatform(BallCameraPlayerFragment instance, String platform) {
    instance.platform = platform;
  }

  public static void setUserDataSource(BallCameraPlayerFragment instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void setYiStatistic(BallCameraPlayerFragment instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  /**
   * The setter order matters only on failure. If one Provider's get throws, the fields set earlier
   * in this call keep their new values and the later ones are left untouched.
   */
  @Override
  public void injectMembers(BallCameraPlayerFragment instance) {
    setPlatform(instance, platformProvider.get());
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
    setUserDataSource(instance, userDataSourceProvider.get());
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
