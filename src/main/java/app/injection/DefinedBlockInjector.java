/*
 * Dagger members injector that fills the four dependency fields of a BaseApi instance from the
 * providers it was built with. injectMembers asks each provider for a value at injection time and
 * hands it to the matching static setter. The setters can also be called on their own to set one
 * field.
 */
package app.injection;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

import di.HttpEngine;

public final class DefinedBlockInjector implements MembersInjector<BaseApi> {
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<HttpEngine> httpEngineProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public DefinedBlockInjector(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider, Provider<HttpEngine> httpEngineProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.httpEngineProvider = httpEngineProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<BaseApi> create(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider, Provider<HttpEngine> httpEngineProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new DefinedBlockInjector(userDataSourceProvider, deviceDataSourceProvider, httpEngineProvider, yiStatisticProvider);
  }

  /**
   * Overwrites the field without any check, so passing null clears it.
   */
  public static void injectUserDataSource(BaseApi instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectDeviceDataSource(BaseApi instance, CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectHttpEngine(BaseApi instance, HttpEngine httpEngine) {
    instance.httpEngine = httpEngine;
  }

  public static void injectYiStatistic(BaseApi instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  /**
   * Each call invokes get() on all four providers, so whether instances are shared across BaseApi
   * objects depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(BaseApi instance) {
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectHttpEngine(instance, httpEngineProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }
}
