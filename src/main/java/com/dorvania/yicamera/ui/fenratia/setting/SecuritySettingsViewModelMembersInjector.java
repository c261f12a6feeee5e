/*
 * Sets the error manager on a SecuritySettingsViewModel that has already been constructed:
 * injectMembers asks the provider and passes the result to ViewModelInjector.injectErrorManager.
 * The repository is left to the constructor, as SecuritySettingsViewModelFactory supplies it.
 */
package com.dorvania.yicamera.ui.fenratia.setting;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.MembersInjector;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class SecuritySettingsViewModelMembersInjector implements MembersInjector<SecuritySettingsViewModel> {
  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public SecuritySettingsViewModelMembersInjector(
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<SecuritySettingsViewModel> create(
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new SecuritySettingsViewModelMembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(SecuritySettingsViewModel instance) {
    // The provider is asked once per call, never cached in this class.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
