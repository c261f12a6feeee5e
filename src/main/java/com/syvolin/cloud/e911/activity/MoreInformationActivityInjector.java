/*
 * Sets the two injectable fields of a MoreInformationActivity through Dagger's MembersInjector
 * contract. The constructor stores the providers. On injectMembers, each provider is asked once
 * for a value, which a static setter writes into the activity.
 */
package com.syvolin.cloud.e911.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.EventReporter;

import di.AppParams;

public final class MoreInformationActivityInjector implements MembersInjector<MoreInformationActivity> {
  public final Provider<AppParams> appParamsProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public MoreInformationActivityInjector(Provider<AppParams> appParamsProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.appParamsProvider = appParamsProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<MoreInformationActivity> create(
      Provider<AppParams> appParamsProvider, Provider<EventReporter> yiStatisticProvider) {
    return new MoreInformationActivityInjector(appParamsProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(MoreInformationActivity instance) {
    // Params are set before the event reporter. Each get() call is made every time injectMembers
    // runs.
    injectAppParams(instance, appParamsProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectAppParams(MoreInformationActivity instance, AppParams appParams) {
    instance.appParams = appParams;
  }

  public static void injectYiStatistic(MoreInformationActivity instance,
      EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
