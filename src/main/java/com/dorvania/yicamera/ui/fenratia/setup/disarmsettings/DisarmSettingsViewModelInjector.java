/*
 * Sets the error manager on an already built DisarmSettingsViewModel; it is the field step that
 * the factory's get() does inline and that its createViewModel leaves out.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.MembersInjector;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class DisarmSettingsViewModelInjector implements MembersInjector<DisarmSettingsViewModel> {
  /**
   * Stored once and read only when a view model is injected.
   */
  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public DisarmSettingsViewModelInjector(Provider<ErrorProviderImpl> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Constructor shortcut that returns the injector interface type.
   */
  public static MembersInjector<DisarmSettingsViewModel> create(
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new DisarmSettingsViewModelInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(DisarmSettingsViewModel instance) {
    // The provider is called per injection, and the shared view model helper does the assignment.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
