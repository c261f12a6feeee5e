/*
 * Sets the error manager on an AcceptInvitationViewModel that has already been built:
 * injectMembers reads the provider and forwards the result to
 * ViewModelInjector.injectErrorManager. It injects nothing else, so the repository has to come
 * through the constructor.
 */
package com.dorvania.yicamera.ui.fenratia.invitee;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.MembersInjector;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class AcceptInvitationViewModelMembersInjector implements MembersInjector<AcceptInvitationViewModel> {
  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public AcceptInvitationViewModelMembersInjector(
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<AcceptInvitationViewModel> create(
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new AcceptInvitationViewModelMembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(AcceptInvitationViewModel instance) {
    // The provider is read on each call, so every injected view model gets the provider's current
    // value.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
