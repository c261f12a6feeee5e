/*
 * Dagger members injector that sets the fragment's AppState field. create builds it from a
 * provider, and injectMembers pulls one AppState from that provider for each fragment it fills.
 */
package com.syvolin.devicefunction.directionctrl;

import dagger.MembersInjector;
import app.rx.AppState;

import javax.inject.Provider;

public final class DeviceControlFragmentMembersInjector implements MembersInjector<DeviceControlFragment> {
    public final Provider<AppState> userDataSourceProvider;

    public DeviceControlFragmentMembersInjector(Provider<AppState> userDataSourceProvider) {
        this.userDataSourceProvider = userDataSourceProvider;
    }

    public static MembersInjector<DeviceControlFragment> create(Provider<AppState> userDataSourceProvider) {
        return new DeviceControlFragmentMembersInjector(userDataSourceProvider);
    }

    @Override
    public void injectMembers(DeviceControlFragment instance) {
        // A fresh provider get happens on every injection, so whether instances are shared depends
        // on how the provider is scoped.
        injectUserDataSource(instance, userDataSourceProvider.get());
    }

    public static void injectUserDataSource(DeviceControlFragment instance, AppState userDataSource) {
        instance.userDataSource = userDataSource;
    }
}
