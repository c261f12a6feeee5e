package app.di;

import com.dorvania.yicamera.data.remote.RemoteData;
import com.dorvania.yicamera.data.remote.ServiceCreator;
import com.dorvania.yicamera.util.NetworkStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory of AppModule.provideRemoteData, for AppComponentImpl (what Dagger generates for a @Provides method).
 */
public final class RemoteDataProviderFactory implements Factory<RemoteData> {
    private final AppModule module;

    private final Provider<ServiceCreator> serviceGeneratorProvider;

    private final Provider<NetworkStateProvider> networkConnectivityProvider;

    public RemoteDataProviderFactory(AppModule module, Provider<ServiceCreator> serviceGeneratorProvider, Provider<NetworkStateProvider> networkConnectivityProvider) {
        this.module = module;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
        this.networkConnectivityProvider = networkConnectivityProvider;
    }

    @Override
    public RemoteData get() {
        return provideRemoteData(module, serviceGeneratorProvider.get(), networkConnectivityProvider.get());
    }

    public static RemoteDataProviderFactory create(AppModule module, Provider<ServiceCreator> serviceGeneratorProvider, Provider<NetworkStateProvider> networkConnectivityProvider) {
        return new RemoteDataProviderFactory(module, serviceGeneratorProvider, networkConnectivityProvider);
    }

    public static RemoteData provideRemoteData(AppModule instance, ServiceCreator serviceGenerator, NetworkStateProvider networkConnectivity) {
        return Preconditions.checkNotNullFromProvides(instance.provideRemoteData(serviceGenerator, networkConnectivity));
    }
}
