/*
 * Supplies HouseholdAddBackupContactActivity with its view model factory by reading the held
 * provider and handing the value to the shared base-activity injection helper.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HouseholdAddBackupContactActivityInjector
    implements MembersInjector<HouseholdAddBackupContactActivity> {
  /**
   * Set once in the constructor; it is only read in injectMembers, at injection time.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HouseholdAddBackupContactActivityInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor, returned as the injector interface.
   */
  public static MembersInjector<HouseholdAddBackupContactActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HouseholdAddBackupContactActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HouseholdAddBackupContactActivity instance) {
    // Calling get() here, not earlier, means the factory is resolved only when the activity is
    // actually being injected.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
