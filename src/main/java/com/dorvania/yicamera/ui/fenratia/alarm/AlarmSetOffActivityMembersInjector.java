/*
 * Wires an existing AlarmSetOffActivity: injectMembers pulls a ViewModelFactory from the stored
 * provider and passes it to the base-activity injection helper, the same setup path the security
 * activity injectors use.
 */
package com.dorvania.yicamera.ui.fenratia.alarm;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmSetOffActivityMembersInjector implements MembersInjector<AlarmSetOffActivity> {
    public final Provider<ViewModelFactory> viewModelFactory;

    public AlarmSetOffActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactory = viewModelFactoryProvider;
    }

    public static MembersInjector<AlarmSetOffActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new AlarmSetOffActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(AlarmSetOffActivity instance) {
        // The provider is consulted on every call; this injector keeps no factory of its own.
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    }
}
