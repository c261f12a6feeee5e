/*
 * Dagger factory that builds PrimaryContactViewModel. get constructs the view model through
 * newInstance with a repository from one provider, then sets its error manager from the other
 * provider through ViewModelInjector, so the returned instance has both dependencies.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class PrimaryContactViewModelFactory implements Factory<PrimaryContactViewModel> {
    public final Provider<DataRepository> dataRepositoryProvider;

    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public PrimaryContactViewModelFactory(Provider<DataRepository> dataRepositoryProvider,
                                          Provider<ErrorProviderImpl> errorManagerProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    @Override
    public PrimaryContactViewModel get() {
        // Construction must come first, since injectErrorManager works on the already built
        // instance.
        PrimaryContactViewModel instance = newInstance(dataRepositoryProvider.get());
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
        return instance;
    }

    public static PrimaryContactViewModelFactory create(Provider<DataRepository> dataRepositoryProvider,
                                                        Provider<ErrorProviderImpl> errorManagerProvider) {
        return new PrimaryContactViewModelFactory(dataRepositoryProvider, errorManagerProvider);
    }

    /**
     * This is the constructor step only; an instance made here lacks the error manager until
     * ViewModelInjector or PrimaryContactViewModelInjector sets it.
     */
    public static PrimaryContactViewModel newInstance(DataRepository dataRepository) {
        return new PrimaryContactViewModel(dataRepository);
    }
}
