/*
 * Sets the one reporting field of an AlbumShareDialogFragment from a Provider kept since
 * construction. Each injectMembers call pulls one value from that Provider and hands it to the
 * static setter.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.EventReporter;

public final class AlbumShareDialogFragmentMembersInjector
    implements MembersInjector<AlbumShareDialogFragment> {
  public final Provider<EventReporter> yiStatisticProvider;

  public AlbumShareDialogFragmentMembersInjector(
      Provider<EventReporter> yiStatisticProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Static factory that matches the constructor but returns the interface type, so callers depend
   * only on MembersInjector.
   */
  public static MembersInjector<AlbumShareDialogFragment> create(
      Provider<EventReporter> yiStatisticProvider) {
    return new AlbumShareDialogFragmentMembersInjector(yiStatisticProvider);
  }

  /**
   * The field is written directly with no null check, so whatever is passed, null included, is
   * stored as given.
   */
  public static void setYiStatistic(
      AlbumShareDialogFragment instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(AlbumShareDialogFragment instance) {
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
