package app.calrerio;

import com.syvolin.cloud.newCloud.manager.CloudManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

import cloud.jalvovia.CloudService;

import di.AppParams;
import di.HttpEngine;

public final class CloudManagerMembersInjector implements MembersInjector<CloudManager> {
  public final Provider<CloudService> cloudServiceProvider;

  public final Provider<HttpEngine> httpEngineProvider;

  public final Provider<AppParams> appParamsProvider;

  public final Provider<String> platformProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public CloudManagerMembersInjector(
      Provider<CloudService> cloudServiceProvider,
      Provider<HttpEngine> httpEngineProvider,
      Provider<AppParams> appParamsProvider,
      Provider<String> platformProvider,
      Provider<EventReporter> yiStatisticProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
    this.httpEngineProvider = httpEngineProvider;
    this.appParamsProvider = appParamsProvider;
    this.platformProvider = platformProvider;
    this.yiStatisticProvider = yiStatisticProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<CloudManager> create(
      Provider<CloudService> cloudServiceProvider,
      Provider<HttpEngine> httpEngineProvider,
      Provider<AppParams> appParamsProvider,
      Provider<String> platformProvider,
      Provider<EventReporter> yiStatisticProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    return new CloudManagerMembersInjector(
        cloudServiceProvider,
        httpEngineProvider,
        appParamsProvider,
        platformProvider,
        yiStatisticProvider,
        userDataSourceProvider,
        deviceDataSourceProvider);
  }

  @Override
  public void injectMembers(CloudManager instance) {
    injectCloudService(instance, cloudServiceProvider.get());
    injectHttpEngine(instance, httpEngineProvider.get());
    injectAppParams(instance, appParamsProvider.get());
    injectPlatform(instance, platformProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
  }

  public static void injectCloudService(CloudManager instance, CloudService cloudService) {
    instance.cloudApi = cloudService;
  }

  public static void injectHttpEngine(CloudManager instance, HttpEngine httpEngine) {
    instance.cloudParams = httpEngine;
  }

  public static void injectAppParams(CloudManager instance, AppParams appParams) {
    instance.appParams = appParams;
  }

  public static void injectPlatform(CloudManager instance, String platform) {
    instance.cloudRegion = platform;
  }

  public static void injectYiStatistic(CloudManager instance, EventReporter yiStatistic) {
    instance.deviceRepository = yiStatistic;
  }

  public static void injectUserDataSource(CloudManager instance, AppState userDataSource) {
    instance.accountManager = userDataSource;
  }

  public static void injectDeviceDataSource(CloudManager instance, CameraService deviceDataSource) {
    instance.deviceManager = deviceDataSource;
  }
}
