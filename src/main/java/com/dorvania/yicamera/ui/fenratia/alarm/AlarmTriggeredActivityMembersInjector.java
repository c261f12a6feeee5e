/*
 * Fills in an AlarmTriggeredActivity's dependencies after construction: injectMembers obtains a
 * ViewModelFactory from the stored provider and passes it to the base-activity injection helper.
 */
package com.dorvania.yicamera.ui.fenratia.alarm;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmTriggeredActivityMembersInjector implements MembersInjector<AlarmTriggeredActivity> {
    /**
     * Holds the provider rather than a factory, so the ViewModelFactory is fetched at injection
     * time and each call queries the provider again.
     */
    public final Provider<ViewModelFactory> viewModelFactory;

    public AlarmTriggeredActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactory = viewModelFactoryProvider;
    }

    public static MembersInjector<AlarmTriggeredActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new AlarmTriggeredActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(AlarmTriggeredActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    }
}
