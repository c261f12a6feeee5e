/*
 * Injects an ArmDisarmPassCodeInputActivity once it exists: injectMembers draws a ViewModelFactory
 * from the stored provider and hands it, together with the activity, to the base-activity
 * injection helper, the same helper the alarm and security activity injectors call.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArmDisarmPassCodeInputActivityMembersInjector implements MembersInjector<ArmDisarmPassCodeInputActivity> {
    public final Provider<ViewModelFactory> viewModelFactory;

    public ArmDisarmPassCodeInputActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactory = viewModelFactoryProvider;
    }

    public static MembersInjector<ArmDisarmPassCodeInputActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new ArmDisarmPassCodeInputActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ArmDisarmPassCodeInputActivity instance) {
        // The provider is asked for a factory on each call; nothing is cached between injections.
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    }
}
