/*
 * Completes a SecurityViewModel built elsewhere by setting its error manager: injectMembers
 * fetches an ErrorProviderImpl from the stored provider and passes it to ViewModelInjector,
 * matching the second step of SecurityViewModelFactory.get.
 */
package com.dorvania.yicamera.ui.fenratia;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.MembersInjector;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class SecurityViewModelMembersInjector implements MembersInjector<SecurityViewModel> {
    /**
     * Resolved on each injectMembers call, not when this injector is constructed.
     */
    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public SecurityViewModelMembersInjector(Provider<ErrorProviderImpl> errorManagerProvider) {
        this.errorManagerProvider = errorManagerProvider;
    }

    public static MembersInjector<SecurityViewModel> create(Provider<ErrorProviderImpl> errorManagerProvider) {
        return new SecurityViewModelMembersInjector(errorManagerProvider);
    }

    @Override
    public void injectMembers(SecurityViewModel instance) {
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    }
}
