/*
 * Sets the single CameraService field of a CloudService4GTipDialogFragment from a stored Provider,
 * which is asked for a value again on every injectMembers call.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class CloudService4GTipDialogFragmentMembersInjector implements MembersInjector<CloudService4GTipDialogFragment> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public CloudService4GTipDialogFragmentMembersInjector(
      Provider<CameraService> deviceDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface rather than the concrete class.
   */
  public static MembersInjector<CloudService4GTipDialogFragment> create(
      Provider<CameraService> deviceDataSourceProvider) {
    return new CloudService4GTipDialogFragmentMembersInjector(deviceDataSourceProvider);
  }

  @Override
  public void injectMembers(CloudService4GTipDialogFragment instance) {
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
  }

  /**
   * Assigns the given value directly with no null check, so callers can inject a service obtained
   * without a provider.
   */
  public static void injectDeviceDataSource(CloudService4GTipDialogFragment instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }
}
