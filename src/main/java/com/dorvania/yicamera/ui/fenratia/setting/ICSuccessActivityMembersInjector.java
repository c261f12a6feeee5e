/*
 * Hands an existing ICSuccessActivity a ViewModelFactory: injectMembers pulls one from the stored
 * provider and passes it to the shared BaseActivityMembersInjector.injectViewModelFactory.
 */
package com.dorvania.yicamera.ui.fenratia.setting;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ICSuccessActivityMembersInjector implements MembersInjector<ICSuccessActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ICSuccessActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point that stores the provider without calling it, so creating the injector
   * fetches nothing.
   */
  public static MembersInjector<ICSuccessActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ICSuccessActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ICSuccessActivity instance) {
    // Calls get() once per injection, so two activities injected in turn each ask the provider
    // separately.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
