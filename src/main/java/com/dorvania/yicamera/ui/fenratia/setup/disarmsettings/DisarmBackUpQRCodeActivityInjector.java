/*
 * Gives DisarmBackUpQRCodeActivity its view model factory by reading the stored provider and
 * passing the value to the shared base-activity helper.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisarmBackUpQRCodeActivityInjector implements MembersInjector<DisarmBackUpQRCodeActivity> {
  /**
   * Kept for the injector's lifetime and read only inside injectMembers.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DisarmBackUpQRCodeActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static shortcut for the constructor that exposes only the injector interface.
   */
  public static MembersInjector<DisarmBackUpQRCodeActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DisarmBackUpQRCodeActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DisarmBackUpQRCodeActivity instance) {
    // The provider is called here rather than in the constructor, which delays resolving the
    // factory until an activity is injected.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
