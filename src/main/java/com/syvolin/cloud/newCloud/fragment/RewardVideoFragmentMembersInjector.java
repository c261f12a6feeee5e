/*
 * Sets the yiStatistic field of a RewardVideoFragment. injectMembers takes one EventReporter from
 * the provider on each call and passes it to the static injectYiStatistic, which writes the field
 * directly and can be used without the provider.
 */
package com.syvolin.cloud.newCloud.fragment;

import dagger.MembersInjector;

import app.rx.EventReporter;

import javax.inject.Provider;

public final class RewardVideoFragmentMembersInjector implements MembersInjector<RewardVideoFragment> {
  public final Provider<EventReporter> yiStatisticProvider;

  public RewardVideoFragmentMembersInjector(Provider<EventReporter> yiStatisticProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<RewardVideoFragment> create(
      Provider<EventReporter> yiStatisticProvider) {
    return new RewardVideoFragmentMembersInjector(yiStatisticProvider);
  }

  @Override
  public void injectMembers(RewardVideoFragment instance) {
    // A new get() per call; a repeated injection overwrites the field.
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectYiStatistic(RewardVideoFragment instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
