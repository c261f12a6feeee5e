/*
 * Hands DisarmPassCodeActivity its view model factory: the stored provider is read at injection
 * time and the value goes to the shared base-activity helper.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisarmPassCodeActivityInjector implements MembersInjector<DisarmPassCodeActivity> {
  /**
   * Final, so one injector always draws from the same provider.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DisarmPassCodeActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Wraps the constructor and returns the injector under its interface type.
   */
  public static MembersInjector<DisarmPassCodeActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DisarmPassCodeActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DisarmPassCodeActivity instance) {
    // Each call asks the provider again, so injecting two activities performs two lookups.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
