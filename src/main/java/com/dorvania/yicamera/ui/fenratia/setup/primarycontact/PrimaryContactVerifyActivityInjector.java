/*
 * Dagger members injector for PrimaryContactVerifyActivity: create wraps a ViewModelFactory
 * provider, and injectMembers takes a factory from it and passes it, along with the activity, to
 * BaseActivityMembersInjector.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimaryContactVerifyActivityInjector implements MembersInjector<PrimaryContactVerifyActivity> {
    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    public PrimaryContactVerifyActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<PrimaryContactVerifyActivity> create(
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new PrimaryContactVerifyActivityInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(PrimaryContactVerifyActivity instance) {
        // Only the view model factory is injected, and the provider's get runs once for each
        // injectMembers call.
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
