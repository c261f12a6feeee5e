/*
 * Dagger members injector for CloudImageIndexActivity that fills three fields, a CameraService, an
 * AppState and a CloudImageManager, each from its own provider. injectMembers calls each
 * provider's get once and passes the values to static setters, which can also be called one at a
 * time.
 */
package com.syvolin.cloud.newCloud.activity;

import app.rx.AppState;
import app.rx.CameraService;

import com.syvolin.cloud.newCloud.manager.CloudImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudImageIndexActivityMembersInjector implements MembersInjector<CloudImageIndexActivity> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CloudImageManager> cloudImageManagerProvider;

  public CloudImageIndexActivityMembersInjector(Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<CloudImageManager> cloudImageManagerProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.cloudImageManagerProvider = cloudImageManagerProvider;
  }

  public static MembersInjector<CloudImageIndexActivity> create(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<CloudImageManager> cloudImageManagerProvider) {
    return new CloudImageIndexActivityMembersInjector(deviceDataSourceProvider, userDataSourceProvider, cloudImageManagerProvider);
  }

  @Override
  public void injectMembers(CloudImageIndexActivity instance) {
    // Fields are set in a fixed order: device source, then user source, then image manager. A
    // provider that throws leaves the later fields unset.
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectCloudImageManager(instance, cloudImageManagerProvider.get());
  }

  public static void injectDeviceDataSource(CloudImageIndexActivity instance,
      CameraService deviceDataSource) {
    // Each setter writes the field directly, so the activity's fields must stay non-private and
    // visible in this package.
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectUserDataSource(CloudImageIndexActivity instance,
      AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectCloudImageManager(CloudImageIndexActivity instance,
      CloudImageManager cloudImageManager) {
    instance.cloudImageManager = cloudImageManager;
  }
}
