/*
 * Sets the viewModelFactory field of a DaggerBaseActivity. injectMembers fetches one
 * ViewModelFactory from the stored provider and passes it to the static injectViewModelFactory,
 * which assigns the field directly.
 */
package com.dorvania.yicamera.base;

import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<DaggerBaseActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BaseActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DaggerBaseActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BaseActivityMembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(DaggerBaseActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(DaggerBaseActivity instance) {
    // get() is called on every injection, so whether activities share one factory depends on how
    // the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
