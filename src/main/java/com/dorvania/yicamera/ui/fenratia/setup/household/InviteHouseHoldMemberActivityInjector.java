/*
 * Hands InviteHouseHoldMemberActivity its view model factory, taken from a stored provider when
 * injection runs and applied through the shared base-activity helper.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteHouseHoldMemberActivityInjector
    implements MembersInjector<InviteHouseHoldMemberActivity> {
  /**
   * Final provider set by the constructor; it is only read inside injectMembers.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public InviteHouseHoldMemberActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Thin static wrapper around the constructor, typed as the interface.
   */
  public static MembersInjector<InviteHouseHoldMemberActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new InviteHouseHoldMemberActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InviteHouseHoldMemberActivity instance) {
    // The provider is resolved on each call rather than once, so every injected activity gets the
    // value current at that moment.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
