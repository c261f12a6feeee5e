/*
 * Fills the three injectable fields of an EnterAddressActivity through Dagger's MembersInjector
 * contract. The constructor stores one provider per field. Each call to injectMembers pulls one
 * value from every provider with get() and passes it to a static setter that assigns the matching
 * field. The static setters can also be called alone to set a single field without an injector
 * instance.
 */
package com.syvolin.cloud.e911.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import cloud.e911.E911Repository;

import app.rx.CameraService;
import app.rx.EventReporter;

public final class EnterAddressActivityInjector implements MembersInjector<EnterAddressActivity> {
  public final Provider<EventReporter> yiStatisticProvider;

  public final Provider<E911Repository> e911ServiceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public EnterAddressActivityInjector(Provider<EventReporter> yiStatisticProvider,
      Provider<E911Repository> e911ServiceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
    this.e911ServiceProvider = e911ServiceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  public static MembersInjector<EnterAddressActivity> create(
      Provider<EventReporter> yiStatisticProvider, Provider<E911Repository> e911ServiceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    return new EnterAddressActivityInjector(yiStatisticProvider, e911ServiceProvider, deviceDataSourceProvider);
  }

  @Override
  public void injectMembers(EnterAddressActivity instance) {
    // Fields are set in a fixed order: event reporter, repository, device source. Whether get()
    // returns a new or a shared object depends on each provider's binding.
    injectYiStatistic(instance, yiStatisticProvider.get());
    injectE911Service(instance, e911ServiceProvider.get());
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
  }

  public static void injectYiStatistic(EnterAddressActivity instance, EventReporter yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }

  public static void injectE911Service(EnterAddressActivity instance,
      E911Repository e911Service) {
    instance.e911Service = e911Service;
  }

  public static void injectDeviceDataSource(EnterAddressActivity instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }
}
