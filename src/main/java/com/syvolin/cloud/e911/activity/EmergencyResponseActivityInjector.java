/*
 * Fills the three injectable fields of an EmergencyResponseActivity through Dagger's
 * MembersInjector contract. The constructor stores one provider per field. Each call to
 * injectMembers asks every provider for a value with get() and hands it to a static setter that
 * writes the matching field directly. The static setters can also be called alone to set one field
 * without building an injector.
 */
package com.syvolin.cloud.e911.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

import cloud.e911.E911Repository;

import di.AppParams;

public final class EmergencyResponseActivityInjector implements MembersInjector<EmergencyResponseActivity> {
  public final Provider<CameraService> deviceDataSourceProvider;

  public final Provider<E911Repository> e911ServiceProvider;

  public final Provider<AppParams> appParamsProvider;

  public EmergencyResponseActivityInjector(Provider<CameraService> deviceDataSourceProvider,
      Provider<E911Repository> e911ServiceProvider, Provider<AppParams> appParamsProvider) {
    this.deviceDataSourceProvider = deviceDataSourceProvider;
    this.e911ServiceProvider = e911ServiceProvider;
    this.appParamsProvider = appParamsProvider;
  }

  public static MembersInjector<EmergencyResponseActivity> create(
      Provider<CameraService> deviceDataSourceProvider,
      Provider<E911Repository> e911ServiceProvider, Provider<AppParams> appParamsProvider) {
    return new EmergencyResponseActivityInjector(deviceDataSourceProvider, e911ServiceProvider, appParamsProvider);
  }

  @Override
  public void injectMembers(EmergencyResponseActivity instance) {
    // Providers are asked in a fixed order: device source, then repository, then params. Whether
    // get() returns a new or a shared object depends on how each provider was bound.
    injectDeviceDataSource(instance, deviceDataSourceProvider.get());
    injectE911Service(instance, e911ServiceProvider.get());
    injectAppParams(instance, appParamsProvider.get());
  }

  public static void injectDeviceDataSource(EmergencyResponseActivity instance,
      CameraService deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }

  public static void injectE911Service(EmergencyResponseActivity instance,
      E911Repository e911Service) {
    instance.e911Service = e911Service;
  }

  public static void injectAppParams(EmergencyResponseActivity instance, AppParams appParams) {
    instance.appParams = appParams;
  }
}
