/*
 * Sets the error manager on an already constructed SecuritySetupViewModel: injectMembers takes an
 * ErrorProviderImpl from the stored provider and passes it to ViewModelInjector, the same step
 * SecuritySetupViewModelFactory.get performs after construction.
 */
package com.dorvania.yicamera.ui.fenratia;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.MembersInjector;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class SecuritySetupViewModelMembersInjector implements MembersInjector<SecuritySetupViewModel> {
    /**
     * Held as a provider so the error manager is looked up at injection time, not when this
     * injector is created.
     */
    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public SecuritySetupViewModelMembersInjector(Provider<ErrorProviderImpl> errorManagerProvider) {
        this.errorManagerProvider = errorManagerProvider;
    }

    public static MembersInjector<SecuritySetupViewModel> create(Provider<ErrorProviderImpl> errorManagerProvider) {
        return new SecuritySetupViewModelMembersInjector(errorManagerProvider);
    }

    @Override
    public void injectMembers(SecuritySetupViewModel instance) {
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    }
}
