/*
 * Sets the view model factory on DisarmPassCodeInputActivity by taking a value from the stored
 * provider and passing it to the shared base-activity injection helper.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisarmPassCodeInputActivityInjector
    implements MembersInjector<DisarmPassCodeInputActivity> {
  /**
   * Set in the constructor and never reassigned; it is read on each injectMembers call.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DisarmPassCodeInputActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor, typed as the injector interface for callers.
   */
  public static MembersInjector<DisarmPassCodeInputActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DisarmPassCodeInputActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DisarmPassCodeInputActivity instance) {
    // The actual assignment happens inside the shared helper, so this class holds no activity
    // state of its own.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
