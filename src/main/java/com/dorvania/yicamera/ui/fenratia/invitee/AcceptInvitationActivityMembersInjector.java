/*
 * Gives an AcceptInvitationActivity that already exists its ViewModelFactory: injectMembers asks
 * the stored provider for a factory and hands it, with the activity, to the shared
 * BaseActivityMembersInjector.injectViewModelFactory.
 */
package com.dorvania.yicamera.ui.fenratia.invitee;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptInvitationActivityMembersInjector implements MembersInjector<AcceptInvitationActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AcceptInvitationActivityMembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AcceptInvitationActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AcceptInvitationActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AcceptInvitationActivity instance) {
    // The provider is asked on each call rather than in the constructor, so every injected
    // activity receives whatever the provider yields at that moment.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
