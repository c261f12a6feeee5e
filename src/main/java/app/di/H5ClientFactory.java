package app.di;

import android.content.Context;
import com.dorvania.yicamera.util.NetworkStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory of AppModule.provideNetworkConnectivity, for AppComponentImpl (what Dagger generates for a @Provides method).
 */
public final class H5ClientFactory implements Factory<NetworkStateProvider> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public H5ClientFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkStateProvider get() {
        return provideNetworkConnectivity(module, contextProvider.get());
    }

    public static H5ClientFactory create(AppModule module, Provider<Context> contextProvider) {
        return new H5ClientFactory(module, contextProvider);
    }

    public static NetworkStateProvider provideNetworkConnectivity(AppModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideNetworkConnectivity(context));
    }
}
