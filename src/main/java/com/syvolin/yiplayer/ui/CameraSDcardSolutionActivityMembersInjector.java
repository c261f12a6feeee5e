/*
 * Assigns the single reporter field of a CameraSDcardSolutionActivity, taking one value from the
 * constructor-supplied Provider each time injectMembers runs.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.EventReporter;

public final class CameraSDcardSolutionActivityMembersInjector
    implements MembersInjector<CameraSDcardSolutionActivity> {
  public final Provider<EventReporter> yiStatisticProvider;

  public CameraSDcardSolutionActivityMembersInjector(
      Provider<EventReporter> yiStatisticProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Builds the same injector as the constructor but exposes only the MembersInjector interface.
   */
  public static MembersInjector<CameraSDcardSolutionActivity> create(
      Provider<EventReporter> yiStatisticProvider) {
    return new CameraSDcardSolutionActivityMembersInjector(yiStatisticProvider);
  }

  /**
   * Can set the field on its own without a Provider; the value, null included, is written as
   * given.
   */
  public static void setYiStatistic(CameraSDcardSolutionActivity instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(CameraSDcardSolutionActivity instance) {
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
