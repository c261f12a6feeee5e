/*
 * Dagger members injector for YIWebView. It holds one Provider per dependency, and on
 * injectMembers it takes an instance from each provider and assigns it to the matching field of
 * the target. Each static inject method performs a single field assignment and can be called on
 * its own.
 */
package com.syvolin.base.view;

import dagger.MembersInjector;
import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;
import di.HttpEngine;

import javax.inject.Provider;

public final class YIWebViewMembersInjector implements MembersInjector<YIWebView> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<HttpEngine> httpEngineProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public YIWebViewMembersInjector(Provider<AppState> userDataSourceProvider, Provider<CameraService> deviceDataSourceProvider, Provider<HttpEngine> httpEngineProvider, Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.httpEngineProvider = httpEngineProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<YIWebView> create(Provider<AppState> userDataSourceProvider, Provider<CameraService> deviceDataSourceProvider, Provider<HttpEngine> httpEngineProvider, Provider<EventReporter> yiStatisticProvider) {
      return new YIWebViewMembersInjector(userDataSourceProvider, deviceDataSourceProvider, httpEngineProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(YIWebView instance) {
    // Each get() fetches from its provider at injection time, in the order user data, device data,
    // HTTP engine, statistics. Whether it returns a new or a shared instance depends on how the
    // provider is bound.
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectHttpEngine(instance, httpEngineProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectUserDataSource(YIWebView instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectDeviceDataSource(YIWebView instance, CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectHttpEngine(YIWebView instance, HttpEngine httpEngine) {
    instance.httpEngine = httpEngine;
  }

  public static void injectYiStatistic(YIWebView instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
