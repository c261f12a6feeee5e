/*
 * Sets the view model factory on HouseholdMemberDetailActivity by reading the held provider at
 * injection time and passing the value to the shared base-activity helper.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HouseholdMemberDetailActivityInjector
    implements MembersInjector<HouseholdMemberDetailActivity> {
  /**
   * Assigned only in the constructor and never changed afterwards.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HouseholdMemberDetailActivityInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Behaves like the constructor but returns the injector interface type.
   */
  public static MembersInjector<HouseholdMemberDetailActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HouseholdMemberDetailActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HouseholdMemberDetailActivity instance) {
    // The helper performs the assignment, so this class keeps no reference to the activity after
    // the call returns.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
