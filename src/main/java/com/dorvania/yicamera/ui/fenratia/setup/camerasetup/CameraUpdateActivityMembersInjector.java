/*
 * Gives an existing CameraUpdateActivity its ViewModelFactory: injectMembers takes one from the
 * stored provider and hands it, with the activity, to
 * BaseActivityMembersInjector.injectViewModelFactory.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraUpdateActivityMembersInjector implements MembersInjector<CameraUpdateActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CameraUpdateActivityMembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point that only stores the provider; nothing is fetched until injectMembers.
   */
  public static MembersInjector<CameraUpdateActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CameraUpdateActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CameraUpdateActivity instance) {
    // The provider is queried per call, so each injected activity receives the value current at
    // that moment.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
