/*
 * Sets the reporter field of a BottomShareDialog. injectMembers asks the stored Provider for one
 * value per call and passes it to the static setter, which other code can also call directly.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.EventReporter;

public final class BottomShareDialogMembersInjector
    implements MembersInjector<BottomShareDialog> {
  public final Provider<EventReporter> yiStatisticProvider;

  public BottomShareDialogMembersInjector(Provider<EventReporter> yiStatisticProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<BottomShareDialog> create(
      Provider<EventReporter> yiStatisticProvider) {
    return new BottomShareDialogMembersInjector(yiStatisticProvider);
  }

  public static void setYiStatistic(BottomShareDialog instance, EventReporter yiStatistic) {
    // Direct field assignment with no null check; the argument is stored exactly as passed.
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(BottomShareDialog instance) {
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
