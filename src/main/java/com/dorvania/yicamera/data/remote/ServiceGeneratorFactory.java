/*
 * Creates a ServiceCreator around the HttpEngine supplied by a Dagger provider. get() resolves the
 * provider on each call and passes the engine to newInstance, so each call yields a new
 * ServiceCreator; create only wraps the provider.
 */
package com.dorvania.yicamera.data.remote;

import dagger.internal.Factory;

import di.HttpEngine;

import javax.inject.Provider;

public final class ServiceGeneratorFactory implements Factory<ServiceCreator> {
  public final Provider<HttpEngine> httpEngineProvider;

  public ServiceGeneratorFactory(Provider<HttpEngine> httpEngineProvider) {
    this.httpEngineProvider = httpEngineProvider;
  }

  @Override
  public ServiceCreator get() {
    return newInstance(httpEngineProvider.get());
  }

  public static ServiceGeneratorFactory create(Provider<HttpEngine> httpEngineProvider) {
    return new ServiceGeneratorFactory(httpEngineProvider);
  }

  public static ServiceCreator newInstance(HttpEngine httpEngine) {
    return new ServiceCreator(httpEngine);
  }
}
