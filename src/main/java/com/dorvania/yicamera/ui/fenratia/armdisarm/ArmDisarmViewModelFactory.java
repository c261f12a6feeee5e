/*
 * Creates ArmDisarmViewModel instances in two ordered steps: the constructor receives a
 * DataRepository from its provider, then ViewModelInjector sets the ErrorProviderImpl from the
 * second provider on the new object. get runs both on every call and returns a fully wired view
 * model, while create builds the factory and newInstance runs only the first step.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class ArmDisarmViewModelFactory implements Factory<ArmDisarmViewModel> {
    public final Provider<DataRepository> dataRepositoryProvider;
    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public ArmDisarmViewModelFactory(Provider<DataRepository> dataRepositoryProvider, Provider<ErrorProviderImpl> errorManagerProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    public static ArmDisarmViewModelFactory create(Provider<DataRepository> dataRepositoryProvider, Provider<ErrorProviderImpl> errorManagerProvider) {
        return new ArmDisarmViewModelFactory(dataRepositoryProvider, errorManagerProvider);
    }

    public static ArmDisarmViewModel newInstance(DataRepository dataRepository) {
        return new ArmDisarmViewModel(dataRepository);
    }

    @Override
    public ArmDisarmViewModel get() {
        ArmDisarmViewModel instance = newInstance(dataRepositoryProvider.get());
        // Runs after newInstance because it needs the constructed instance, so the error manager
        // is not yet set while the constructor runs.
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
        return instance;
    }
}
