/*
 * Dagger members injector for CloudVideoActivity that sets its CameraService and AppParams fields
 * from two providers. The activity reads both fields in onCreate, to look up the device nickname
 * and to resolve the intro URL, so injection must finish before those lines.
 */
package com.syvolin.cloud.newCloud.activity;

import app.rx.CameraService;

import di.AppParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudVideoActivityMembersInjector implements MembersInjector<CloudVideoActivity> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<AppParams> appParamsProvider;

  public CloudVideoActivityMembersInjector(Provider<CameraService> deviceDataSourceProvider,
      Provider<AppParams> appParamsProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.appParamsProvider = appParamsProvider;
  }

  public static MembersInjector<CloudVideoActivity> create(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppParams> appParamsProvider) {
    return new CloudVideoActivityMembersInjector(deviceDataSourceProvider, appParamsProvider);
  }

  @Override
  public void injectMembers(CloudVideoActivity instance) {
    // The device source is set before the app parameters, and each provider is asked once per
    // call.
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectAppParams(instance, appParamsProvider.get());
  }

  public static void injectDeviceDataSource(CloudVideoActivity instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectAppParams(CloudVideoActivity instance, AppParams appParams) {
    instance.appParams = appParams;
  }
}
