/*
 * Supplies a FinishCameraSetupActivity that already exists with its ViewModelFactory;
 * injectMembers fetches the factory from the stored provider and forwards it to the shared
 * BaseActivityMembersInjector.injectViewModelFactory.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishCameraSetupActivityMembersInjector implements MembersInjector<FinishCameraSetupActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FinishCameraSetupActivityMembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Wraps the provider without calling it, so creating the injector fetches no factory.
   */
  public static MembersInjector<FinishCameraSetupActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FinishCameraSetupActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FinishCameraSetupActivity instance) {
    // Fetching inside the call, rather than in the constructor, means each activity gets the
    // provider's value at the time of its own injection.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
