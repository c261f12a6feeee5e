/*
 * Dagger members injector that fills the two injected fields of a TimelapsedSettingFragment.
 * injectMembers takes one AppState and one EventReporter from the stored providers and hands each
 * to a static setter that writes the field directly. The static setters can also be called on
 * their own with ready values, skipping the providers.
 */
package com.syvolin.devicefunction.timelapse.iot;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.EventReporter;

public final class TimelapsedSettingFragmentMembersInjector implements MembersInjector<TimelapsedSettingFragment> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public TimelapsedSettingFragmentMembersInjector(Provider<AppState> userDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<TimelapsedSettingFragment> create(
      Provider<AppState> userDataSourceProvider, Provider<EventReporter> yiStatisticProvider) {
    return new TimelapsedSettingFragmentMembersInjector(userDataSourceProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(TimelapsedSettingFragment instance) {
    // get() is called again on every injection, so the provider's binding scope decides whether
    // fragments share one instance or each gets a fresh one.
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectUserDataSource(TimelapsedSettingFragment instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectYiStatistic(TimelapsedSettingFragment instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
