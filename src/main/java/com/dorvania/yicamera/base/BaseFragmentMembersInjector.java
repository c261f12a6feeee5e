/*
 * Sets the viewModelFactory field of a DaggerBaseFragment. injectMembers fetches one
 * ViewModelFactory from the stored provider and passes it to the static injectViewModelFactory,
 * which assigns the field directly.
 */
package com.dorvania.yicamera.base;

import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector implements MembersInjector<DaggerBaseFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BaseFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DaggerBaseFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BaseFragmentMembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(DaggerBaseFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(DaggerBaseFragment instance) {
    // get() is called on every injection, so whether fragments share one factory depends on how
    // the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
