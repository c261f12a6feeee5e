/*
 * Dagger members injector that fills three fields on the fragment: user state, the camera service
 * and the event reporter. create wraps the three providers, and injectMembers asks each provider
 * for one value and hands it to the matching static setter. The static setters can also be called
 * on their own to set a single field.
 */
package com.syvolin.devicefunction.directionctrl;

import dagger.MembersInjector;
import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

import javax.inject.Provider;

public final class PTZControlFragmentMembersInjector implements MembersInjector<PTZControlFragment> {
    public final Provider<AppState> userDataSourceProvider;

    public final Provider<CameraService> deviceDataSourceProvider;

    public final Provider<EventReporter> iYiStatisticProvider;

    /**
     * Providers are only stored here; none is asked for a value until injectMembers runs.
     */
    public PTZControlFragmentMembersInjector(Provider<AppState> userDataSourceProvider, Provider<CameraService> deviceDataSourceProvider, Provider<EventReporter> iYiStatisticProvider) {
        this.userDataSourceProvider = userDataSourceProvider;
        this.deviceDataSourceProvider = deviceDataSourceProvider;
        this.iYiStatisticProvider = iYiStatisticProvider;
    }

    public static MembersInjector<PTZControlFragment> create(Provider<AppState> userDataSourceProvider, Provider<CameraService> deviceDataSourceProvider, Provider<EventReporter> iYiStatisticProvider) {
        return new PTZControlFragmentMembersInjector(userDataSourceProvider, deviceDataSourceProvider, iYiStatisticProvider);
    }

    @Override
    public void injectMembers(PTZControlFragment instance) {
        // User state, camera service and reporter are set in that order, one provider get each per
        // injection.
        injectUserDataSource(instance, userDataSourceProvider.get());
        injectDeviceDataSource(instance, deviceDataSourceProvider.get());
        injectIYiStatistic(instance, iYiStatisticProvider.get());
    }

    /**
     * Writes the field directly, so it must be visible to this class in the same package.
     */
    public static void injectUserDataSource(PTZControlFragment instance, AppState userDataSource) {
        instance.userDataSource = userDataSource;
    }

    public static void injectDeviceDataSource(PTZControlFragment instance, CameraService deviceDataSource) {
        instance.deviceDataSource = deviceDataSource;
    }

    public static void injectIYiStatistic(PTZControlFragment instance, EventReporter iYiStatistic) {
        instance.iYiStatistic = iYiStatistic;
    }
}
