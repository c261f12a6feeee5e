/*
 * Fills seven fields of a CloudVideoFragment: cloudService, yiStatistic, deviceDataSource,
 * userDataSource, cloudImageManager, appParams and httpEngine. The constructor and the create
 * factory just store one provider per field. injectMembers then calls each provider's get() once
 * per call and passes the value to a matching static setter. The static setters write the field
 * directly, so they also work alone with values the caller already has.
 */
package com.syvolin.cloud.newCloud.fragment;

import com.syvolin.cloud.newCloud.manager.CloudImageManager;

import dagger.MembersInjector;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

import cloud.jalvovia.CloudService;

import di.AppParams;
import di.HttpEngine;

import javax.inject.Provider;

public final class CloudVideoFragmentMembersInjector implements MembersInjector<CloudVideoFragment> {
  public final Provider<CloudService> cloudServiceProvider;

  /**
   * Supplies the EventReporter stored in the yiStatistic field.
   */
  public final Provider<EventReporter> yiStatisticProvider;

  /**
   * Supplies the CameraService stored as deviceDataSource.
   */
  public final Provider<CameraService> deviceDataSourceProvider;

  /**
   * Supplies the AppState stored as userDataSource.
   */
  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CloudImageManager> cloudImageManagerProvider;

  public final Provider<AppParams> appParamsProvider;

  public final Provider<HttpEngine> httpEngineProvider;

  public CloudVideoFragmentMembersInjector(Provider<CloudService> cloudServiceProvider,
      Provider<EventReporter> yiStatisticProvider,
      Provider<CameraService> deviceDataSourceProvider, Provider<AppState> userDataSourceProvider,
      Provider<CloudImageManager> cloudImageManagerProvider, Provider<AppParams> appParamsProvider,
      Provider<HttpEngine> httpEngineProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.cloudImageManagerProvider = cloudImageManagerProvider;
    this.appParamsProvider = appParamsProvider;
    this.httpEngineProvider = httpEngineProvider;
  }

  /**
   * Only wraps the seven providers; no value is fetched until injectMembers runs.
   */
  public static MembersInjector<CloudVideoFragment> create(
      Provider<CloudService> cloudServiceProvider, Provider<EventReporter> yiStatisticProvider,
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider, Provider<CloudImageManager> cloudImageManagerProvider,
      Provider<AppParams> appParamsProvider, Provider<HttpEngine> httpEngineProvider) {
    return new CloudVideoFragmentMembersInjector(cloudServiceProvider, yiStatisticProvider, deviceDataSourceProvider, userDataSourceProvider, cloudImageManagerProvider, appParamsProvider, httpEngineProvider);
  }

  @Override
  public void injectMembers(CloudVideoFragment instance) {
    // Injection follows declaration order; a provider that throws leaves the fields before it set
    // and those after it untouched.
    injectCloudService(instance, cloudServiceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectCloudImageManager(instance, cloudImageManagerProvider.get());
    injectAppParams(instance, appParamsProvider.get());
    injectHttpEngine(instance, httpEngineProvider.get());
  }

  public static void injectCloudService(CloudVideoFragment instance, CloudService cloudService) {
    instance.cloudService = cloudService;
  }

  public static void injectYiStatistic(CloudVideoFragment instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  public static void injectDeviceDataSource(CloudVideoFragment instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectUserDataSource(CloudVideoFragment instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectCloudImageManager(CloudVideoFragment instance,
      CloudImageManager cloudImageManager) {
    instance.cloudImageManager = cloudImageManager;
  }

  public static void injectAppParams(CloudVideoFragment instance, AppParams appParams) {
    instance.appParams = appParams;
  }

  public static void injectHttpEngine(CloudVideoFragment instance, HttpEngine httpEngine) {
    instance.httpEngine = httpEngine;
  }
}
