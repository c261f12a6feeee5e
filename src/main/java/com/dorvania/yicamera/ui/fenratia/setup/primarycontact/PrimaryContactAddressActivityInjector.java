/*
 * Dagger members injector for PrimaryContactAddressActivity: create wraps a ViewModelFactory
 * provider, and injectMembers takes one factory from that provider and passes it, with the
 * activity, to BaseActivityMembersInjector.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimaryContactAddressActivityInjector implements MembersInjector<PrimaryContactAddressActivity> {
    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    public PrimaryContactAddressActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<PrimaryContactAddressActivity> create(
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new PrimaryContactAddressActivityInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(PrimaryContactAddressActivity instance) {
        // The provider is queried on every injection rather than once in the constructor, so the
        // provider's scope decides whether activities share one factory.
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
