/*
 * Produces AlarmSetOffViewModel instances: get constructs one from the DataRepository its provider
 * yields, then sets the ErrorProviderImpl from the second provider through ViewModelInjector and
 * returns the result. Because the error manager arrives only after construction, the constructor
 * cannot rely on it when the object is built through get. create builds the factory from both
 * providers.
 */
package com.dorvania.yicamera.ui.fenratia.alarm;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class AlarmSetOffViewModelFactory implements Factory<AlarmSetOffViewModel> {
    public final Provider<DataRepository> dataRepositoryProvider;
    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public AlarmSetOffViewModelFactory(Provider<DataRepository> dataRepositoryProvider, Provider<ErrorProviderImpl> errorManagerProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    public static AlarmSetOffViewModelFactory create(Provider<DataRepository> dataRepositoryProvider, Provider<ErrorProviderImpl> errorManagerProvider) {
        return new AlarmSetOffViewModelFactory(dataRepositoryProvider, errorManagerProvider);
    }

    /**
     * Builds the view model without an error manager; AlarmSetOffViewModelMembersInjector can
     * supply it afterwards.
     */
    public static AlarmSetOffViewModel newInstance(DataRepository dataRepository) {
        return new AlarmSetOffViewModel(dataRepository);
    }

    @Override
    public AlarmSetOffViewModel get() {
        AlarmSetOffViewModel instance = newInstance(dataRepositoryProvider.get());
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
        return instance;
    }
}
