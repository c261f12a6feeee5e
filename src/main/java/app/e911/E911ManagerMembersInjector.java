/*
 * Fills an E911Manager's six dependency fields by direct assignment. It can act as a
 * MembersInjector built from six providers, whose injectMembers queries each provider once and
 * writes the result. Its static setters can also be called without an instance, as
 * E911ComponentImpl does. No value is checked for null here; whatever a provider or caller
 * supplies is stored as given.
 */
package app.e911;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

import cloud.e911.E911Repository;

import di.AppParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class E911ManagerMembersInjector implements MembersInjector<E911Manager> {
    public final Provider<E911Repository> e911ServiceProvider;
    /**
     * Supplies a CameraService, which setDeviceDataSource stores in the deviceDataSource field.
     */
    public final Provider<CameraService> deviceDataSourceProvider;
    public final Provider<EventReporter> yiStatisticProvider;
    public final Provider<AppParams> appParamsProvider;
    public final Provider<AppState> userProvider;
    public final Provider<String> platformProvider;

    public E911ManagerMembersInjector(
            Provider<E911Repository> e911ServiceProvider,
            Provider<CameraService> deviceDataSourceProvider,
            Provider<EventReporter> yiStatisticProvider,
            Provider<AppParams> appParamsProvider,
            Provider<AppState> userProvider,
            Provider<String> platformProvider) {
        this.e911ServiceProvider = e911ServiceProvider;
        this.deviceDataSourceProvider = deviceDataSourceProvider;
        this.yiStatisticProvider = yiStatisticProvider;
        this.appParamsProvider = appParamsProvider;
        this.userProvider = userProvider;
        this.platformProvider = platformProvider;
    }

    /**
     * Only forwards to the constructor; the providers are not checked, so a null provider fails
     * later, in injectMembers.
     */
    public static MembersInjector<E911Manager> create(
            Provider<E911Repository> e911ServiceProvider,
            Provider<CameraService> deviceDataSourceProvider,
            Provider<EventReporter> yiStatisticProvider,
            Provider<AppParams> appParamsProvider,
            Provider<AppState> userProvider,
            Provider<String> platformProvider) {
        return new E911ManagerMembersInjector(
                e911ServiceProvider,
                deviceDataSourceProvider,
                yiStatisticProvider,
                appParamsProvider,
                userProvider,
                platformProvider);
    }

    @Override
    public void injectMembers(E911Manager instance) {
        // The providers are queried in the order listed, one get() each per call, so any provider
        // that creates a value on get() does so in this order.
        setE911Service(instance, e911ServiceProvider.get());
        setDeviceDataSource(instance, deviceDataSourceProvider.get());
        setYiStatistic(instance, yiStatisticProvider.get());
        setAppParams(instance, appParamsProvider.get());
        setUser(instance, userProvider.get());
        setPlatform(instance, platformProvider.get());
    }

    /**
     * Each setter overwrites the field unconditionally, so injecting again replaces earlier
     * values.
     */
    public static void setE911Service(E911Manager instance, E911Repository e911Service) {
        instance.e911Service = e911Service;
    }

    public static void setDeviceDataSource(E911Manager instance, CameraService deviceDataSource) {
        instance.deviceDataSource = deviceDataSource;
    }

    public static void setYiStatistic(E911Manager instance, EventReporter yiStatistic) {
        instance.yiStatistic = yiStatistic;
    }

    public static void setAppParams(E911Manager instance, AppParams appParams) {
        instance.appParams = appParams;
    }

    public static void setUser(E911Manager instance, AppState user) {
        instance.user =user;
    }

    public static void setPlatform(E911Manager instance, String platform) {
        instance.platform = platform;
    }
}
