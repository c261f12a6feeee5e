/*
 * Sets only the error manager on a CameraSetUpViewModel that has already been built, by reading
 * the provider and calling ViewModelInjector.injectErrorManager. The repository is not injected
 * here, so it has to come through the constructor.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.MembersInjector;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class CameraSetUpViewModelMembersInjector implements MembersInjector<CameraSetUpViewModel> {
  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public CameraSetUpViewModelMembersInjector(
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<CameraSetUpViewModel> create(
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new CameraSetUpViewModelMembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(CameraSetUpViewModel instance) {
    // The provider is read afresh on each call.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
