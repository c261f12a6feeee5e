package com.dorvania.yicamera.ui.fenratia.setup.camerasetup;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dj.g_2;

import javax.inject.Provider;

public final class CameraUpdateActivityMembersInjector implements g_2<CameraUpdateActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CameraUpdateActivityMembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static g_2<CameraUpdateActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CameraUpdateActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CameraUpdateActivity instance) {
    // Defers the provider lookup until the activity is injected, instead of resolving it when this
    // injector is built.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
