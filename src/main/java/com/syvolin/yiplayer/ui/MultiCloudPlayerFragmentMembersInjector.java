/*
 * Wires a MultiCloudPlayerFragment with an AppState, a CameraService, an AppParams object and an
 * EventReporter. The constructor stores providers for all four in final fields. injectMembers asks
 * each provider for a value in declaration order and writes it into the fragment through one
 * static setter per field.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

import di.AppParams;

public final class MultiCloudPlayerFragmentMembersInjector implements MembersInjector<MultiCloudPlayerFragment> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  /**
   * Feeds injectAppParams, the third setter run by injectMembers, so AppParams is in place before
   * the EventReporter is set.
   */
  public final Provider<AppParams> appParamsProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public MultiCloudPlayerFragmentMembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppParams> appParamsProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.appParamsProvider = appParamsProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<MultiCloudPlayerFragment> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppParams> appParamsProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new MultiCloudPlayerFragmentMembersInjector(userDataSourceProvider, deviceDataSourceProvider, appParamsProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(MultiCloudPlayerFragment instance) {
    // Each get is evaluated before its setter runs, so a null fragment still calls the first
    // provider and only then fails with NullPointerException on the assignment.
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectAppParams(instance, appParamsProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectUserDataSource(MultiCloudPlayerFragment instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectDeviceDataSource(MultiCloudPlayerFragment instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  /**
   * Plain field write that works without a provider, for example to hand the fragment a prepared
   * AppParams.
   */
  public static void injectAppParams(MultiCloudPlayerFragment instance, AppParams appParams) {
    instance.appParams = appParams;
  }

  public static void injectYiStatistic(MultiCloudPlayerFragment instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
