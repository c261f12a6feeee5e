/*
 * Dagger members injector for CorruptSdActivity that fills its yiStatistic field from a provider
 * of EventReporter.
 */
package com.syvolin.yiplayer.ui;

import app.rx.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CorruptSdActivityMembersInjector implements MembersInjector<CorruptSdActivity> {
  public final Provider<EventReporter> yiStatisticProvider;

  public CorruptSdActivityMembersInjector(Provider<EventReporter> yiStatisticProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<CorruptSdActivity> create(
      Provider<EventReporter> yiStatisticProvider) {
    return new CorruptSdActivityMembersInjector(yiStatisticProvider);
  }

  @Override
  public void injectMembers(CorruptSdActivity instance) {
    // A fresh get() runs on each injection, so the provider's scope decides whether instances are
    // shared.
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  /**
   * Writes the field directly, so yiStatistic must not be private.
   */
  public static void injectYiStatistic(CorruptSdActivity instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
