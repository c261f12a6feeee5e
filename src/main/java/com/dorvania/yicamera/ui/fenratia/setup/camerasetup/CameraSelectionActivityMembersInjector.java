/*
 * Supplies a CameraSelectionActivity that already exists with its ViewModelFactory, fetched from
 * the stored provider inside injectMembers and passed to the shared
 * BaseActivityMembersInjector.injectViewModelFactory.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraSelectionActivityMembersInjector implements MembersInjector<CameraSelectionActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CameraSelectionActivityMembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Stores the given provider without calling it; the factory is fetched only during injection.
   */
  public static MembersInjector<CameraSelectionActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CameraSelectionActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CameraSelectionActivity instance) {
    // One get() per injected activity, so each activity gets what the provider yields at the time
    // it is injected.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
