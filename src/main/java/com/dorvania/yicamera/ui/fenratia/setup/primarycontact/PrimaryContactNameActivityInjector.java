/*
 * Dagger members injector for PrimaryContactNameActivity: create stores a ViewModelFactory
 * provider, and each injectMembers call fetches a factory from it and hands it, together with the
 * activity, to BaseActivityMembersInjector.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimaryContactNameActivityInjector implements MembersInjector<PrimaryContactNameActivity> {
    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    public PrimaryContactNameActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<PrimaryContactNameActivity> create(
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new PrimaryContactNameActivityInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(PrimaryContactNameActivity instance) {
        // The view model factory is the only member injected, so this call is the injector's whole
        // effect on the activity.
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
