/*
 * Dagger members injector for PrimaryContactPhoneActivity: create keeps a ViewModelFactory
 * provider, and injectMembers draws one factory from it and passes it, with the activity, to
 * BaseActivityMembersInjector.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimaryContactPhoneActivityInjector implements MembersInjector<PrimaryContactPhoneActivity> {
    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    public PrimaryContactPhoneActivityInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<PrimaryContactPhoneActivity> create(
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new PrimaryContactPhoneActivityInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(PrimaryContactPhoneActivity instance) {
        // The factory is fetched at injection time, not at construction, so one injector can serve
        // many activities with whatever the provider returns.
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
