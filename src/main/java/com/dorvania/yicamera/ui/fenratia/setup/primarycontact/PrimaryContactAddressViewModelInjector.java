/*
 * Dagger members injector that gives an existing PrimaryContactAddressViewModel its error manager,
 * the same step the matching factory's get performs right after construction.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import error.ErrorProviderImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimaryContactAddressViewModelInjector implements MembersInjector<PrimaryContactAddressViewModel> {
    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public PrimaryContactAddressViewModelInjector(Provider<ErrorProviderImpl> errorManagerProvider) {
        this.errorManagerProvider = errorManagerProvider;
    }

    public static MembersInjector<PrimaryContactAddressViewModel> create(
            Provider<ErrorProviderImpl> errorManagerProvider) {
        return new PrimaryContactAddressViewModelInjector(errorManagerProvider);
    }

    @Override
    public void injectMembers(PrimaryContactAddressViewModel instance) {
        // Nothing is constructed here; each call fetches one error manager from the provider and
        // sets it on the given instance.
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    }
}
