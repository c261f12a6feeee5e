/*
 * Sets the reporter field of a LightRestartHintDialogFragment. injectMembers takes one value per
 * call from the Provider supplied at construction and writes it through the static setter.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.EventReporter;

public final class LightRestartHintDialogFragmentMembersInjector
    implements MembersInjector<LightRestartHintDialogFragment> {
  public final Provider<EventReporter> yiStatisticProvider;

  public LightRestartHintDialogFragmentMembersInjector(
      Provider<EventReporter> yiStatisticProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<LightRestartHintDialogFragment> create(
      Provider<EventReporter> yiStatisticProvider) {
    return new LightRestartHintDialogFragmentMembersInjector(yiStatisticProvider);
  }

  /**
   * Static so the field can be assigned without a Provider or injector. The argument is stored
   * directly and a null value is accepted.
   */
  public static void setYiStatistic(LightRestartHintDialogFragment instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  @Override
  public void injectMembers(LightRestartHintDialogFragment instance) {
    setYiStatistic(instance, yiStatisticProvider.get());
  }
}
