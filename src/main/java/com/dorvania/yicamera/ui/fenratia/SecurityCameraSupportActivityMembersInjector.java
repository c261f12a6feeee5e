/*
 * Injects a SecurityCameraSupportActivity's dependencies after it has been constructed:
 * injectMembers asks the stored provider for a ViewModelFactory and passes it, with the activity,
 * to the base-activity injection helper.
 */
package com.dorvania.yicamera.ui.fenratia;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityCameraSupportActivityMembersInjector implements MembersInjector<SecurityCameraSupportActivity> {
    public final Provider<ViewModelFactory> viewModelFactory;

    public SecurityCameraSupportActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactory = viewModelFactoryProvider;
    }

    public static MembersInjector<SecurityCameraSupportActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new SecurityCameraSupportActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(SecurityCameraSupportActivity instance) {
        // The provider is asked on every call, so injecting several activities queries it each
        // time instead of reusing one factory held here.
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    }
}
