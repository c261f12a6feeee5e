/*
 * Provides a VoiceResponseListFragment with a CameraService by reading a stored Provider in
 * injectMembers and assigning the result through a static setter.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class VoiceResponseListFragmentMembersInjector implements MembersInjector<VoiceResponseListFragment> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public VoiceResponseListFragmentMembersInjector(
      Provider<CameraService> deviceDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<VoiceResponseListFragment> create(
      Provider<CameraService> deviceDataSourceProvider) {
    return new VoiceResponseListFragmentMembersInjector(deviceDataSourceProvider);
  }

  @Override
  public void injectMembers(VoiceResponseListFragment instance) {
    // The provider is asked again on each call, so repeated injection replaces whatever service
    // the fragment held.
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
  }

  /**
   * Direct field write with no checks that can be called without a provider; a later injectMembers
   * call overwrites the value it set.
   */
  public static void injectDeviceDataSource(VoiceResponseListFragment instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }
}
