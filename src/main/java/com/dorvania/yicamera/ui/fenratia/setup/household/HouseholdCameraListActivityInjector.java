/*
 * Gives HouseholdCameraListActivity its view model factory: a value taken from the stored provider
 * is passed to the shared base-activity helper.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HouseholdCameraListActivityInjector
    implements MembersInjector<HouseholdCameraListActivity> {
  /**
   * Final field holding the provider for this injector's whole life; it is read on each injection.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HouseholdCameraListActivityInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static form of the constructor returning the interface type.
   */
  public static MembersInjector<HouseholdCameraListActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HouseholdCameraListActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HouseholdCameraListActivity instance) {
    // Each invocation asks the provider again, so several activities injected by one injector
    // trigger separate lookups.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
