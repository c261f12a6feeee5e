/*
 * Assigns the reporter field of a NewShareEntryDialogFragment, drawing one value from the
 * constructor's Provider each time injectMembers runs.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.EventReporter;

public final class NewShareEntryDialogFragmentMembersInjector
    implements MembersInjector<NewShareEntryDialogFragment> {
  public final Provider<EventReporter> yiStatisticProvider;

  public NewShareEntryDialogFragmentMembersInjector(
      Provider<EventReporter> yiStatisticProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Same result as the constructor, exposed only through the MembersInjector interface.
   */
  public static MembersInjector<NewShareEntryDialogFragment> create(
      Provider<EventReporter> yiStatisticProvider) {
    return new NewShareEntryDialogFragmentMembersInjector(yiStatisticProvider);
  }

  /**
   * Static field write that needs no injector; a null value is stored as given.
   */
  public static void setYiStatistic(NewShareEntryDialogFragment instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(NewShareEntryDialogFragment instance) {
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
