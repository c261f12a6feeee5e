/*
 * Injects a SecurityFragment's dependencies after construction: injectMembers takes a
 * ViewModelFactory from the stored provider and passes it to the base-fragment helper, not the
 * activity helper that the activity injectors call.
 */
package com.dorvania.yicamera.ui.fenratia;

import com.dorvania.yicamera.base.BaseFragmentMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityFragmentMembersInjector implements MembersInjector<SecurityFragment> {
    public final Provider<ViewModelFactory> viewModelFactory;

    public SecurityFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactory = viewModelFactoryProvider;
    }

    public static MembersInjector<SecurityFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new SecurityFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(SecurityFragment instance) {
        // The provider is queried on each call; nothing is cached in this injector.
        BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    }
}
