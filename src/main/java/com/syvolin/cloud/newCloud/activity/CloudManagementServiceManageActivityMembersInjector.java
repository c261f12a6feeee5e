/*
 * Dagger members injector that sets CloudManagementServiceManageActivity's cloudService field from
 * a CloudService provider, fetching a value with get on every injectMembers call.
 */
package com.syvolin.cloud.newCloud.activity;

import cloud.jalvovia.CloudService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudManagementServiceManageActivityMembersInjector implements MembersInjector<CloudManagementServiceManageActivity> {
  public final Provider<CloudService> cloudServiceProvider;

  public CloudManagementServiceManageActivityMembersInjector(
      Provider<CloudService> cloudServiceProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
  }

  public static MembersInjector<CloudManagementServiceManageActivity> create(
      Provider<CloudService> cloudServiceProvider) {
    return new CloudManagementServiceManageActivityMembersInjector(cloudServiceProvider);
  }

  @Override
  public void injectMembers(CloudManagementServiceManageActivity instance) {
    injectCloudService(instance, cloudServiceProvider.get());
  }

  public static void injectCloudService(CloudManagementServiceManageActivity instance,
      CloudService cloudService) {
    // Plain field assignment with no check, so whatever the provider returns is stored unchanged.
    instance.cloudService = cloudService;
  }
}
