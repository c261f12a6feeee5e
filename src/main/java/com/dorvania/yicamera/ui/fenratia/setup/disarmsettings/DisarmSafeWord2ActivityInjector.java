/*
 * Gives DisarmSafeWord2Activity its view model factory through the shared base-activity helper,
 * using a provider stored when the injector is built.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisarmSafeWord2ActivityInjector implements MembersInjector<DisarmSafeWord2Activity> {
  /**
   * Final field, assigned only in the constructor and read during injection.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DisarmSafeWord2ActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static form of the constructor that returns the injector interface type.
   */
  public static MembersInjector<DisarmSafeWord2Activity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DisarmSafeWord2ActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DisarmSafeWord2Activity instance) {
    // The provider is resolved on each call, not cached, so every injection triggers a fresh
    // provider call.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
