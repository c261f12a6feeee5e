package com.syvolin.cloud.e911.activity;

import dj.MembersInjector;

import javax.inject.Provider;

import app.rx.YiStatistic;

import di.AppParams;

/**
 * Fills the AppParams and statistics fields of a MoreInformationActivity.
 */
public final class MoreInformationActivityInjector implements MembersInjector<MoreInformationActivity> {
  public final Provider<AppParams> appParamsProvider;

  public final Provider<YiStatistic> yiStatisticProvider;

  public MoreInformationActivityInjector(Provider<AppParams> appParamsProvider,
      Provider<YiStatistic> yiStatisticProvider) {
    this.appParamsProvider = appParamsProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<MoreInformationActivity> create(
      Provider<AppParams> appParamsProvider, Provider<YiStatistic> yiStatisticProvider) {
    return new MoreInformationActivityInjector(appParamsProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(MoreInformationActivity instance) {
    // Each provider is asked once per call; a repeat injection overwrites both fields.
    injectAppParams(instance, appParamsProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectAppParams(MoreInformationActivity instance, AppParams appParams) {
    instance.appParams = appParams;
  }

  public static void injectYiStatistic(MoreInformationActivity instance,
      YiStatistic yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
