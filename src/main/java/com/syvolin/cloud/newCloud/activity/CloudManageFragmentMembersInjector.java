/*
 * Dagger members injector for CloudManageFragment that supplies an HttpEngine, an EventReporter
 * and an AppState from three providers held in fields. create is a static factory equivalent to
 * the constructor, and injectMembers pulls one value from each provider and writes it through the
 * matching static setter.
 */
package com.syvolin.cloud.newCloud.activity;

import app.rx.AppState;
import app.rx.EventReporter;

import di.HttpEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudManageFragmentMembersInjector implements MembersInjector<CloudManageFragment> {
  public final Provider<HttpEngine> httpEngineProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public final Provider<AppState> userDataSourceProvider;

  public CloudManageFragmentMembersInjector(Provider<HttpEngine> httpEngineProvider,
      Provider<EventReporter> yiStatisticProvider, Provider<AppState> userDataSourceProvider) {
    this.httpEngineProvider = httpEngineProvider;
    this.yiStatisticProvider = yiStatisticProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  public static MembersInjector<CloudManageFragment> create(
      Provider<HttpEngine> httpEngineProvider, Provider<EventReporter> yiStatisticProvider,
      Provider<AppState> userDataSourceProvider) {
    return new CloudManageFragmentMembersInjector(httpEngineProvider, yiStatisticProvider, userDataSourceProvider);
  }

  @Override
  public void injectMembers(CloudManageFragment instance) {
    // get is called on every injection, so whether fragments share an instance depends on how each
    // provider is bound.
    injectHttpEngine(instance, httpEngineProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
  }

  public static void injectHttpEngine(CloudManageFragment instance, HttpEngine httpEngine) {
    instance.httpEngine = httpEngine;
  }

  public static void injectYiStatistic(CloudManageFragment instance, EventReporter yiStatistic) {
    // The EventReporter is stored in the field named yiStatistic, and the setter takes its name
    // from that field.
    instance.yiStatistic = yiStatistic;
  }

  public static void injectUserDataSource(CloudManageFragment instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }
}
