/*
 * Injects an AppState, a CameraService and an EventReporter into a SingleCloudPlayerFragment.
 * Providers passed to the constructor or to create are held in public final fields and read only
 * by injectMembers. injectMembers requests one value from each provider, in that order, and hands
 * it to the matching static setter.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class SingleCloudPlayerFragmentMembersInjector implements MembersInjector<SingleCloudPlayerFragment> {
  /**
   * Public and final, so the reference is fixed after construction but readable from outside; a
   * null provider only fails once injectMembers calls get.
   */
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public SingleCloudPlayerFragmentMembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<SingleCloudPlayerFragment> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new SingleCloudPlayerFragmentMembersInjector(userDataSourceProvider, deviceDataSourceProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(SingleCloudPlayerFragment instance) {
    // A null instance is not rejected up front; the first provider still runs before the
    // assignment throws NullPointerException.
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectUserDataSource(SingleCloudPlayerFragment instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectDeviceDataSource(SingleCloudPlayerFragment instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectYiStatistic(SingleCloudPlayerFragment instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
