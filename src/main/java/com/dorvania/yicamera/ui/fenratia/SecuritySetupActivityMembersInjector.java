/*
 * Fills in a SecuritySetupActivity's dependencies once the activity exists: injectMembers draws a
 * ViewModelFactory from the stored provider and hands it to the base-activity injection helper.
 */
package com.dorvania.yicamera.ui.fenratia;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecuritySetupActivityMembersInjector implements MembersInjector<SecuritySetupActivity> {
    public final Provider<ViewModelFactory> viewModelFactory;

    /**
     * The provider itself is kept, not its value, so each injection resolves the factory anew
     * through whatever scoping the provider applies.
     */
    public SecuritySetupActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactory = viewModelFactoryProvider;
    }

    public static MembersInjector<SecuritySetupActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new SecuritySetupActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(SecuritySetupActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    }
}
