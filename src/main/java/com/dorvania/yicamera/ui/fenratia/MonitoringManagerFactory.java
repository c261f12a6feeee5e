/*
 * Supplies MonitoringManager objects through Dagger's Factory interface: get pulls a
 * DataRepository from the stored provider and passes it to the constructor, while create builds
 * the factory and newInstance builds a manager directly.
 */
package com.dorvania.yicamera.ui.fenratia;

import com.dorvania.yicamera.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonitoringManagerFactory implements Factory<MonitoringManager> {
    /**
     * Queried once per get call; the factory itself keeps no repository.
     */
    public final Provider<DataRepository> dataRepositoryProvider;

    public MonitoringManagerFactory(Provider<DataRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public static MonitoringManagerFactory create(Provider<DataRepository> dataRepositoryProvider) {
        return new MonitoringManagerFactory(dataRepositoryProvider);
    }

    /**
     * Bypasses the provider, so the caller must supply the repository directly.
     */
    public static MonitoringManager newInstance(DataRepository dataRepository) {
        return new MonitoringManager(dataRepository);
    }

    @Override
    public MonitoringManager get() {
        return newInstance(dataRepositoryProvider.get());
    }
}
