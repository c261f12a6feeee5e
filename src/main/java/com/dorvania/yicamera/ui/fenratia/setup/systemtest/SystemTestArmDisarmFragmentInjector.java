/*
 * Dagger members injector for SystemTestArmDisarmFragment: create wraps a ViewModelFactory
 * provider, and injectMembers takes one factory from it and passes it, with the fragment, to
 * BaseFragmentMembersInjector rather than the activity variant.
 */
package com.dorvania.yicamera.ui.fenratia.setup.systemtest;

import com.dorvania.yicamera.base.BaseFragmentMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemTestArmDisarmFragmentInjector implements MembersInjector<SystemTestArmDisarmFragment> {
    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    public SystemTestArmDisarmFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<SystemTestArmDisarmFragment> create(
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new SystemTestArmDisarmFragmentInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(SystemTestArmDisarmFragment instance) {
        // The provider's get runs per injection, so each fragment receives whatever the provider
        // returns at that moment.
        BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
