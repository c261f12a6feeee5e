/*
 * Sets the error manager on an AlarmSetOffViewModel that already exists: injectMembers fetches an
 * ErrorProviderImpl from the stored provider and hands both to ViewModelInjector, the same call
 * AlarmSetOffViewModelFactory.get makes after construction.
 */
package com.dorvania.yicamera.ui.fenratia.alarm;

import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.MembersInjector;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class AlarmSetOffViewModelMembersInjector implements MembersInjector<AlarmSetOffViewModel> {
    /**
     * Only the error manager is provided here; the repository must already have been given to the
     * constructor.
     */
    public final Provider<ErrorProviderImpl> errorManagerProvider;

    public AlarmSetOffViewModelMembersInjector(Provider<ErrorProviderImpl> errorManagerProvider) {
        this.errorManagerProvider = errorManagerProvider;
    }

    public static MembersInjector<AlarmSetOffViewModel> create(Provider<ErrorProviderImpl> errorManagerProvider) {
        return new AlarmSetOffViewModelMembersInjector(errorManagerProvider);
    }

    @Override
    public void injectMembers(AlarmSetOffViewModel instance) {
        ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    }
}
