/*
 * Sets the yiStatistic field of a VideoAdFragment. injectMembers fetches an EventReporter from the
 * provider on each call and passes it to the static injectYiStatistic, which writes the field
 * directly and can be used on its own.
 */
package com.syvolin.cloud.newCloud.fragment;

import dagger.MembersInjector;

import app.rx.EventReporter;

import javax.inject.Provider;

public final class VideoAdFragmentMembersInjector implements MembersInjector<VideoAdFragment> {
  public final Provider<EventReporter> yiStatisticProvider;

  public VideoAdFragmentMembersInjector(Provider<EventReporter> yiStatisticProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<VideoAdFragment> create(
      Provider<EventReporter> yiStatisticProvider) {
    return new VideoAdFragmentMembersInjector(yiStatisticProvider);
  }

  @Override
  public void injectMembers(VideoAdFragment instance) {
    // The provider is queried on every call, so injecting twice overwrites the field.
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectYiStatistic(VideoAdFragment instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
