package h5;

import com.syvolin.base.h5.H5Activity;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

import dagger.MembersInjector;

import di.HttpEngine;

import javax.inject.Provider;

public final class H5ActivityMembersInjector implements MembersInjector<H5Activity> {
  public final Provider<AppState> userDataSourceProvider;
  public final Provider<CameraService> deviceDataSourceProvider;
  public final Provider<HttpEngine> httpEngineProvider;
  public final Provider<EventReporter> yiStatisticProvider;

  public H5ActivityMembersInjector(
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<HttpEngine> httpEngineProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.httpEngineProvider = httpEngineProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<H5Activity> create(Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider, Provider<HttpEngine> httpEngineProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new H5ActivityMembersInjector(userDataSourceProvider, deviceDataSourceProvider, httpEngineProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(H5Activity instance) {
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectHttpEngine(instance, httpEngineProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectUserDataSource(H5Activity instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectDeviceDataSource(H5Activity instance, CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectHttpEngine(H5Activity instance, HttpEngine httpEngine) {
    instance.httpEngine = httpEngine;
  }

  public static void injectYiStatistic(H5Activity instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
