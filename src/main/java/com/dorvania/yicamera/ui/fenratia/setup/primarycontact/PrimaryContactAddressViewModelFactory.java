/*
 * Builds PrimaryContactAddressViewModel for Dagger. get constructs the view model through
 * newInstance with a repository from one provider, then sets its error manager from the other
 * provider through ViewModelInjector, so the instance it returns carries both dependencies.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class PrimaryContactAddressViewModelFactory implements Factory<PrimaryContactAddressViewModel> {
    public final Provider<DataRepository> dataRepositoryProvider;

    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public PrimaryContactAddressViewModelFactory(Provider<DataRepository> dataRepositoryProvider,
                                                 Provider<ErrorProviderImpl> errorManagerProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    @Override
    public PrimaryContactAddressViewModel get() {
        // Construction has to come before field injection, because injectErrorManager needs the
        // built instance.
        PrimaryContactAddressViewModel instance = newInstance(dataRepositoryProvider.get());
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
        return instance;
    }

    public static PrimaryContactAddressViewModelFactory create(
            Provider<DataRepository> dataRepositoryProvider, Provider<ErrorProviderImpl> errorManagerProvider) {
        return new PrimaryContactAddressViewModelFactory(dataRepositoryProvider, errorManagerProvider);
    }

    /**
     * This is the constructor step only; an instance made here has no error manager until
     * ViewModelInjector or PrimaryContactAddressViewModelInjector sets one.
     */
    public static PrimaryContactAddressViewModel newInstance(DataRepository dataRepository) {
        return new PrimaryContactAddressViewModel(dataRepository);
    }
}
