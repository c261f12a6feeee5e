/*
 * Sets the cloudService and userDataSource fields of a PayResultActivity from two Dagger
 * providers. injectMembers asks each provider for a value at the moment of injection, cloud
 * service first. The static inject methods do the plain field assignments, so they can also be
 * used with values already in hand.
 */
package com.syvolin.cloud.newCloud.pay;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import cloud.jalvovia.CloudService;

public final class PayResultActivity_MembersInjector implements MembersInjector<PayResultActivity> {
    public final Provider<CloudService> cloudServiceProvider;
    public final Provider<AppState> userDataSourceProvider;

    public PayResultActivity_MembersInjector(Provider<CloudService> cloudServiceProvider, Provider<AppState> userDataSourceProvider) {
        this.cloudServiceProvider = cloudServiceProvider;
        this.userDataSourceProvider = userDataSourceProvider;
    }

    public static MembersInjector<PayResultActivity> create(Provider<CloudService> cloudServiceProvider, Provider<AppState> userDataSourceProvider) {
        return new PayResultActivity_MembersInjector(cloudServiceProvider, userDataSourceProvider);
    }

    @Override
    public void injectMembers(PayResultActivity instance) {
        // Each get() may return a new or a shared instance, depending on how the provider is
        // bound.
        injectCloudService(instance, cloudServiceProvider.get());
        injectUserDataSource(instance, userDataSourceProvider.get());
    }

    public static void injectCloudService(PayResultActivity instance, CloudService cloudService) {
        instance.cloudService = cloudService;
    }

    public static void injectUserDataSource(PayResultActivity instance, AppState userDataSource) {
        instance.userDataSource = userDataSource;
    }
}
