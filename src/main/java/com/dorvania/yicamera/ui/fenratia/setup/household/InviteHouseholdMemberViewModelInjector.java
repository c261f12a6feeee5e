/*
 * Adds the error manager to an InviteHouseholdMemberViewModel that already exists, doing the same
 * step that the factory's get() performs after construction.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.MembersInjector;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class InviteHouseholdMemberViewModelInjector
    implements MembersInjector<InviteHouseholdMemberViewModel> {
  /**
   * Assigned once in the constructor and read during injection.
   */
  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public InviteHouseholdMemberViewModelInjector(
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static equivalent of the constructor, returned under the injector interface.
   */
  public static MembersInjector<InviteHouseholdMemberViewModel> create(
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new InviteHouseholdMemberViewModelInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(InviteHouseholdMemberViewModel instance) {
    // Calls the provider on every injection and passes its value to the shared view model helper,
    // which does the assignment.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
