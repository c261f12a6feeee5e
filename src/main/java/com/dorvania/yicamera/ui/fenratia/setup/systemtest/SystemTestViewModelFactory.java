/*
 * Dagger factory for SystemTestViewModel. get builds the view model through newInstance with a
 * repository from one provider, then sets its error manager from the other provider through
 * ViewModelInjector before returning it, so the caller gets both dependencies filled.
 */
package com.dorvania.yicamera.ui.fenratia.setup.systemtest;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class SystemTestViewModelFactory implements Factory<SystemTestViewModel> {
    public final Provider<DataRepository> dataRepositoryProvider;

    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public SystemTestViewModelFactory(Provider<DataRepository> dataRepositoryProvider,
                                      Provider<ErrorProviderImpl> errorManagerProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    @Override
    public SystemTestViewModel get() {
        // Field injection needs the constructed instance, so construction has to come first.
        SystemTestViewModel instance = newInstance(dataRepositoryProvider.get());
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
        return instance;
    }

    public static SystemTestViewModelFactory create(Provider<DataRepository> dataRepositoryProvider,
                                                    Provider<ErrorProviderImpl> errorManagerProvider) {
        return new SystemTestViewModelFactory(dataRepositoryProvider, errorManagerProvider);
    }

    /**
     * This is the constructor step alone; an instance made here has no error manager until
     * ViewModelInjector or SystemTestViewModelInjector sets it.
     */
    public static SystemTestViewModel newInstance(DataRepository dataRepository) {
        return new SystemTestViewModel(dataRepository);
    }
}
