/*
 * Supplies a SecurityViewAllActivity's dependencies after it has been constructed: injectMembers
 * asks the stored provider for a ViewModelFactory and hands it, with the activity, to the
 * base-activity injection helper.
 */
package com.dorvania.yicamera.ui.fenratia;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityViewAllActivityMembersInjector implements MembersInjector<SecurityViewAllActivity> {
    /**
     * Despite its name this field holds the provider, not a ViewModelFactory; each injectMembers
     * call resolves it through get.
     */
    public final Provider<ViewModelFactory> viewModelFactory;

    public SecurityViewAllActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactory = viewModelFactoryProvider;
    }

    public static MembersInjector<SecurityViewAllActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new SecurityViewAllActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(SecurityViewAllActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    }
}
