/*
 * Builds SecuritySetupViewModel instances in two steps: the constructor receives a DataRepository,
 * then the error manager is set on the finished object through ViewModelInjector. create wraps the
 * two providers in a factory, and get runs both steps on each call, returning a fully wired view
 * model.
 */
package com.dorvania.yicamera.ui.fenratia;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class SecuritySetupViewModelFactory implements Factory<SecuritySetupViewModel> {
    public final Provider<DataRepository> dataRepositoryProvider;
    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public SecuritySetupViewModelFactory(Provider<DataRepository> dataRepositoryProvider, Provider<ErrorProviderImpl> errorManagerProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    public static SecuritySetupViewModelFactory create(Provider<DataRepository> dataRepositoryProvider, Provider<ErrorProviderImpl> errorManagerProvider) {
        return new SecuritySetupViewModelFactory(dataRepositoryProvider, errorManagerProvider);
    }

    /**
     * Only the constructor step runs here, so a view model built this way has no error manager
     * until something injects one, for example SecuritySetupViewModelMembersInjector.
     */
    public static SecuritySetupViewModel newInstance(DataRepository dataRepository) {
        return new SecuritySetupViewModel(dataRepository);
    }

    @Override
    public SecuritySetupViewModel get() {
        SecuritySetupViewModel instance = newInstance(dataRepositoryProvider.get());
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
        return instance;
    }
}
