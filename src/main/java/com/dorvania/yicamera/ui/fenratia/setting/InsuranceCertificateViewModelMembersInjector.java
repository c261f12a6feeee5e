/*
 * Sets only the error manager on an InsuranceCertificateViewModel that has already been built, by
 * reading the provider and calling ViewModelInjector.injectErrorManager. The repository is not
 * touched here, so it has to arrive through the constructor, as
 * InsuranceCertificateViewModelFactory does it.
 */
package com.dorvania.yicamera.ui.fenratia.setting;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.MembersInjector;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class InsuranceCertificateViewModelMembersInjector implements MembersInjector<InsuranceCertificateViewModel> {
  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public InsuranceCertificateViewModelMembersInjector(
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<InsuranceCertificateViewModel> create(
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new InsuranceCertificateViewModelMembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(InsuranceCertificateViewModel instance) {
    // The provider is read anew on every call.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
