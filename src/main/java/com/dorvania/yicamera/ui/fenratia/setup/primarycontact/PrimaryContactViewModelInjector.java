/*
 * Dagger members injector that sets the error manager on an existing PrimaryContactViewModel, the
 * same field step PrimaryContactViewModelFactory performs inside get.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import error.ErrorProviderImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimaryContactViewModelInjector implements MembersInjector<PrimaryContactViewModel> {
    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public PrimaryContactViewModelInjector(Provider<ErrorProviderImpl> errorManagerProvider) {
        this.errorManagerProvider = errorManagerProvider;
    }

    public static MembersInjector<PrimaryContactViewModel> create(Provider<ErrorProviderImpl> errorManagerProvider) {
        return new PrimaryContactViewModelInjector(errorManagerProvider);
    }

    @Override
    public void injectMembers(PrimaryContactViewModel instance) {
        // The instance is not created here; each call fetches one error manager from the provider
        // and sets it.
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    }
}
