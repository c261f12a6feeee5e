/*
 * Builds RemoteData from a ServiceCreator and a NetworkStateProvider for a Dagger component. get()
 * resolves both providers on each call and hands the values to newInstance, which calls the
 * RemoteData constructor; create just wraps the providers. This factory keeps no instance, so
 * every get() returns a new RemoteData.
 */
package com.dorvania.yicamera.data.remote;

import com.dorvania.yicamera.util.NetworkStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataFactory implements Factory<RemoteData> {
  public final Provider<ServiceCreator> serviceGeneratorProvider;

  public final Provider<NetworkStateProvider> networkConnectivityProvider;

  public RemoteDataFactory(Provider<ServiceCreator> serviceGeneratorProvider,
      Provider<NetworkStateProvider> networkConnectivityProvider) {
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  @Override
  public RemoteData get() {
    return newInstance(serviceGeneratorProvider.get(), networkConnectivityProvider.get());
  }

  public static RemoteDataFactory create(Provider<ServiceCreator> serviceGeneratorProvider,
      Provider<NetworkStateProvider> networkConnectivityProvider) {
    return new RemoteDataFactory(serviceGeneratorProvider, networkConnectivityProvider);
  }

  /**
   * Static, so a caller that already holds both values can build RemoteData without wrapping them
   * in providers.
   */
  public static RemoteData newInstance(ServiceCreator serviceGenerator,
      NetworkStateProvider networkConnectivity) {
    return new RemoteData(serviceGenerator, networkConnectivity);
  }
}
