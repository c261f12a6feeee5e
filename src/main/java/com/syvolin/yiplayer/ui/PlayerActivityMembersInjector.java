/*
 * Gives a PlayerActivity its CameraService: the constructor keeps a Provider, and injectMembers
 * fetches from it and writes the result through injectDeviceDataSource.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class PlayerActivityMembersInjector implements MembersInjector<PlayerActivity> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public PlayerActivityMembersInjector(Provider<CameraService> deviceDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<CameraService> deviceDataSourceProvider) {
    return new PlayerActivityMembersInjector(deviceDataSourceProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // The provider is queried on every call, so injecting the activity again replaces the existing
    // service with a newly fetched value.
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
  }

  public static void injectDeviceDataSource(PlayerActivity instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }
}
