/*
 * Supplies the error manager to an already constructed ArmDisarmViewModel: injectMembers takes an
 * ErrorProviderImpl from the stored provider and passes it to ViewModelInjector, the step
 * ArmDisarmViewModelFactory.get performs after construction.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.MembersInjector;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class ArmDisarmViewModelMembersInjector implements MembersInjector<ArmDisarmViewModel> {
    /**
     * Kept as a provider so the error manager is resolved at each injection, not when this
     * injector is built.
     */
    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public ArmDisarmViewModelMembersInjector(Provider<ErrorProviderImpl> errorManagerProvider) {
        this.errorManagerProvider = errorManagerProvider;
    }

    public static MembersInjector<ArmDisarmViewModel> create(Provider<ErrorProviderImpl> errorManagerProvider) {
        return new ArmDisarmViewModelMembersInjector(errorManagerProvider);
    }

    @Override
    public void injectMembers(ArmDisarmViewModel instance) {
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    }
}
