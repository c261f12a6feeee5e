/*
 * Builds DataRepository objects for a Dagger component. get() asks each of the three providers for
 * a value, in the order remote, local, dispatcher, and passes them to newInstance. newInstance
 * simply calls the DataRepository constructor, and create only wraps the three providers in a new
 * factory. Nothing is cached here, so each get() yields a new DataRepository; whether its inputs
 * are shared depends on the providers.
 */
package com.dorvania.yicamera.data;

import com.dorvania.yicamera.data.remote.RemoteData;

import dagger.internal.Factory;

import di.context.ContextService;

import javax.inject.Provider;

public final class DataRepositoryFactory implements Factory<DataRepository> {
  public final Provider<RemoteData> remoteRepositoryProvider;

  public final Provider<ContextService> localRepositoryProvider;

  public final Provider<kotlin.coroutines.CoroutineContext> ioDispatcherProvider;

  public DataRepositoryFactory(Provider<RemoteData> remoteRepositoryProvider,
      Provider<ContextService> localRepositoryProvider,
      Provider<kotlin.coroutines.CoroutineContext> ioDispatcherProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DataRepository get() {
    // The providers are resolved on every call, not once in the constructor, so any scoping is
    // left to whatever supplied them.
    return newInstance(remoteRepositoryProvider.get(), localRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static DataRepositoryFactory create(Provider<RemoteData> remoteRepositoryProvider,
      Provider<ContextService> localRepositoryProvider,
      Provider<kotlin.coroutines.CoroutineContext> ioDispatcherProvider) {
    return new DataRepositoryFactory(remoteRepositoryProvider, localRepositoryProvider, ioDispatcherProvider);
  }

  public static DataRepository newInstance(RemoteData remoteRepository,
      ContextService localRepository, kotlin.coroutines.CoroutineContext ioDispatcher) {
    return new DataRepository(remoteRepository, localRepository, ioDispatcher);
  }
}
