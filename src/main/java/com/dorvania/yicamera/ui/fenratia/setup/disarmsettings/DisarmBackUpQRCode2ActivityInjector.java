/*
 * Supplies DisarmBackUpQRCode2Activity with its view model factory: it pulls a factory from the
 * held provider and passes it to the shared base-activity injection helper.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisarmBackUpQRCode2ActivityInjector implements MembersInjector<DisarmBackUpQRCode2Activity> {
  /**
   * Assigned once in the constructor; it is asked for a value on each injection, not when this
   * injector is built.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DisarmBackUpQRCode2ActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor but returns the result typed as the injector interface.
   */
  public static MembersInjector<DisarmBackUpQRCode2Activity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DisarmBackUpQRCode2ActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DisarmBackUpQRCode2Activity instance) {
    // The factory is fetched at call time, so each injected activity gets whatever the provider
    // returns at that moment.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
