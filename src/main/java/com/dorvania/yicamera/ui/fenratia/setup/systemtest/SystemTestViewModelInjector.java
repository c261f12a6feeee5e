/*
 * Dagger members injector that gives an existing SystemTestViewModel its error manager, the same
 * step SystemTestViewModelFactory performs after construction.
 */
package com.dorvania.yicamera.ui.fenratia.setup.systemtest;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import error.ErrorProviderImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemTestViewModelInjector implements MembersInjector<SystemTestViewModel> {
    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public SystemTestViewModelInjector(Provider<ErrorProviderImpl> errorManagerProvider) {
        this.errorManagerProvider = errorManagerProvider;
    }

    public static MembersInjector<SystemTestViewModel> create(Provider<ErrorProviderImpl> errorManagerProvider) {
        return new SystemTestViewModelInjector(errorManagerProvider);
    }

    @Override
    public void injectMembers(SystemTestViewModel instance) {
        // Each call fetches one error manager from the provider; the view model itself is not
        // created here.
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    }
}
