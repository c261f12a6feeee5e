/*
 * Builds SecurityViewModel instances: get obtains a DataRepository for the constructor, then
 * obtains an ErrorProviderImpl and sets it on the new object through ViewModelInjector before
 * returning it. Because the error manager is set only after construction, it is not yet present
 * while the constructor runs on this path. create and newInstance expose the factory and the first
 * stage separately.
 */
package com.dorvania.yicamera.ui.fenratia;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class SecurityViewModelFactory implements Factory<SecurityViewModel> {
    public final Provider<DataRepository> dataRepositoryProvider;
    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public SecurityViewModelFactory(Provider<DataRepository> dataRepositoryProvider, Provider<ErrorProviderImpl> errorManagerProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    public static SecurityViewModelFactory create(Provider<DataRepository> dataRepositoryProvider, Provider<ErrorProviderImpl> errorManagerProvider) {
        return new SecurityViewModelFactory(dataRepositoryProvider, errorManagerProvider);
    }

    /**
     * Skips the error-manager step; pair with SecurityViewModelMembersInjector when building by
     * hand.
     */
    public static SecurityViewModel newInstance(DataRepository dataRepository) {
        return new SecurityViewModel(dataRepository);
    }

    @Override
    public SecurityViewModel get() {
        SecurityViewModel instance = newInstance(dataRepositoryProvider.get());
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
        return instance;
    }
}
