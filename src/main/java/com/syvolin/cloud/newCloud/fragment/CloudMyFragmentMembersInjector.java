/*
 * Fills five fields of a CloudMyFragment from five providers. The constructor and the static
 * create factory only store the providers. Each injectMembers call then invokes get() on each
 * provider once, in a fixed order, and passes the values to one static setter per field. Those
 * setters write the field directly and can also be called alone, for example to hand a fragment
 * prepared values.
 */
package com.syvolin.cloud.newCloud.fragment;

import com.syvolin.base.http.ServerInfo;

import dagger.MembersInjector;

import app.rx.CameraService;
import app.rx.EventReporter;

import cloud.jalvovia.CloudService;

import javax.inject.Provider;

public final class CloudMyFragmentMembersInjector implements MembersInjector<CloudMyFragment> {
  /**
   * Source of the cloudService field.
   */
  public final Provider<CloudService> cloudServiceProvider;

  /**
   * Source of the EventReporter that lands in the fragment's yiStatistic field.
   */
  public final Provider<EventReporter> yiStatisticProvider;

  /**
   * Plain String provider for the platform field; which string arrives is decided by whatever
   * binding supplies this provider.
   */
  public final Provider<String> platformProvider;

  /**
   * Source of the CameraService stored as deviceDataSource.
   */
  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<ServerInfo> serverInfoProvider;

  public CloudMyFragmentMembersInjector(Provider<CloudService> cloudServiceProvider,
      Provider<EventReporter> yiStatisticProvider, Provider<String> platformProvider,
      Provider<CameraService> deviceDataSourceProvider, Provider<ServerInfo> serverInfoProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
    this.platformProvider = platformProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.serverInfoProvider = serverInfoProvider;
  }

  public static MembersInjector<CloudMyFragment> create(
      Provider<CloudService> cloudServiceProvider, Provider<EventReporter> yiStatisticProvider,
      Provider<String> platformProvider, Provider<CameraService> deviceDataSourceProvider,
      Provider<ServerInfo> serverInfoProvider) {
    return new CloudMyFragmentMembersInjector(cloudServiceProvider, yiStatisticProvider, platformProvider, deviceDataSourceProvider, serverInfoProvider);
  }

  @Override
  public void injectMembers(CloudMyFragment instance) {
    // Order: cloudService, yiStatistic, platform, deviceDataSource, serverInfo; if a provider's
    // get() throws, the fields before it are already set and the later ones are not.
    injectCloudService(instance, cloudServiceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
    injectPlatform(instance, platformProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectServerInfo(instance, serverInfoProvider.get());
  }

  public static void injectCloudService(CloudMyFragment instance, CloudService cloudService) {
    instance.cloudService = cloudService;
  }

  public static void injectYiStatistic(CloudMyFragment instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  public static void injectPlatform(CloudMyFragment instance, String platform) {
    instance.platform = platform;
  }

  public static void injectDeviceDataSource(CloudMyFragment instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectServerInfo(CloudMyFragment instance, ServerInfo serverInfo) {
    instance.serverInfo = serverInfo;
  }
}
