/*
 * Dagger members injector for FDSeniorContactInfoActivity. create wraps a ViewModelFactory
 * provider, and injectMembers takes a factory from it and passes that factory, with the activity,
 * to BaseActivityMembersInjector.injectViewModelFactory.
 */
package com.dorvania.yicamera.falldetection.contact;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeniorContactInfoMembersInjector implements MembersInjector<FDSeniorContactInfoActivity> {
    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    public SeniorContactInfoMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<FDSeniorContactInfoActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new SeniorContactInfoMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(FDSeniorContactInfoActivity instance) {
        // get() is called on every injection, so the provider's scoping decides whether activities
        // share one factory or each get their own.
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
