/*
 * Sets the user source, device source and reporter fields of a SinglePlayerFragment from three
 * Providers stored at construction. injectMembers fetches one value from each Provider per call
 * and writes them through the static setters in user, device, reporter order. The setters can also
 * assign a single field without a Provider.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

public final class SinglePlayerFragmentMembersInjector
    implements MembersInjector<SinglePlayerFragment> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public SinglePlayerFragmentMembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Forwards the Providers in user, device, reporter order to the constructor.
   */
  public static MembersInjector<SinglePlayerFragment> create(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new SinglePlayerFragmentMembersInjector(
        userDataSourceProvider, deviceDataSourceProvider, yiStatisticProvider);
  }

  public static void setDeviceDataSource(SinglePlayerFragment instance,
      CameraService deviceDataSource) {
    // Field is assigned directly; a null argument is stored unchecked.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void setUserDataSource(SinglePlayerFragment instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void setYiStatistic(SinglePlayerFragment instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(SinglePlayerFragment instance) {
    // If one Provider throws, the fields set earlier stay assigned and the later ones are left
    // unchanged.
    setUserDataSource(instance, userDataSourceProvider.get());
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
