/*
 * Supplies a PlaybackChinaFragment with an AppState, a CameraService and an EventReporter. The
 * three providers are fixed at construction. Each injectMembers call draws one value from each
 * provider, in that order, and assigns it through a matching static method that performs only the
 * field write.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class PlaybackChinaFragmentMembersInjector implements MembersInjector<PlaybackChinaFragment> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public PlaybackChinaFragmentMembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Equivalent to calling the constructor; the return type hides the concrete class behind
   * MembersInjector.
   */
  public static MembersInjector<PlaybackChinaFragment> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new PlaybackChinaFragmentMembersInjector(userDataSourceProvider, deviceDataSourceProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(PlaybackChinaFragment instance) {
    // Fields are assigned one at a time, so the fragment is fully injected only after the third
    // line returns without an exception.
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectUserDataSource(PlaybackChinaFragment instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectDeviceDataSource(PlaybackChinaFragment instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  /**
   * Last setter in the sequence; a null reporter is stored as given.
   */
  public static void injectYiStatistic(PlaybackChinaFragment instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
