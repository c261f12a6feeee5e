/*
 * Gives an AcknowledgeCameraSetupActivity that already exists its ViewModelFactory: injectMembers
 * takes a factory from the stored provider and hands it, with the activity, to
 * BaseActivityMembersInjector.injectViewModelFactory.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcknowledgeCameraSetupActivityMembersInjector implements MembersInjector<AcknowledgeCameraSetupActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AcknowledgeCameraSetupActivityMembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Only wraps the provider in a new injector; calling create fetches no factory.
   */
  public static MembersInjector<AcknowledgeCameraSetupActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AcknowledgeCameraSetupActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AcknowledgeCameraSetupActivity instance) {
    // The provider is asked on each call, so an activity injected later receives whatever the
    // provider yields at that later moment.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
