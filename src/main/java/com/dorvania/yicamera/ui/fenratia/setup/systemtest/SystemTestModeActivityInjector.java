/*
 * Dagger members injector for SystemTestModeActivity: create stores a ViewModelFactory provider,
 * and injectMembers takes a factory from it and passes it, with the activity, to
 * BaseActivityMembersInjector.
 */
package com.dorvania.yicamera.ui.fenratia.setup.systemtest;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemTestModeActivityInjector implements MembersInjector<SystemTestModeActivity> {
    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    public SystemTestModeActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<SystemTestModeActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new SystemTestModeActivityInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(SystemTestModeActivity instance) {
        // The factory is fetched on every injection, not once at construction, and it is the only
        // member set.
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
