/*
 * Writes the device source field of a VoicePackageDialogFragment from the Provider captured in the
 * constructor, requesting one value every time injectMembers runs.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class VoicePackageDialogFragmentMembersInjector
    implements MembersInjector<VoicePackageDialogFragment> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public VoicePackageDialogFragmentMembersInjector(
      Provider<CameraService> deviceDataSourceProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  /**
   * Builds the same injector as the constructor and exposes it only through the MembersInjector
   * interface.
   */
  public static MembersInjector<VoicePackageDialogFragment> create(
      Provider<CameraService> deviceDataSourceProvider) {
    return new VoicePackageDialogFragmentMembersInjector(deviceDataSourceProvider);
  }

  /**
   * Assigns the field without any check, so a null argument ends up stored.
   */
  public static void setDeviceDataSource(VoicePackageDialogFragment instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  @Override
  public void injectMembers(VoicePackageDialogFragment instance) {
    setDeviceDataSource(instance, deviceDataSourceProvider.get());
  }
}
