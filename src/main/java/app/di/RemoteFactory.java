package app.di;

import com.dorvania.yicamera.data.remote.ServiceCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import di.HttpEngine;
import javax.inject.Provider;

/**
 * Factory of AppModule.provideServiceGenerator, for AppComponentImpl (what Dagger generates for a @Provides method).
 */
public final class RemoteFactory implements Factory<ServiceCreator> {
    private final AppModule module;

    private final Provider<HttpEngine> httpEngineProvider;

    public RemoteFactory(AppModule module, Provider<HttpEngine> httpEngineProvider) {
        this.module = module;
        this.httpEngineProvider = httpEngineProvider;
    }

    @Override
    public ServiceCreator get() {
        return provideServiceGenerator(module, httpEngineProvider.get());
    }

    public static RemoteFactory create(AppModule module, Provider<HttpEngine> httpEngineProvider) {
        return new RemoteFactory(module, httpEngineProvider);
    }

    public static ServiceCreator provideServiceGenerator(AppModule instance, HttpEngine httpEngine) {
        return Preconditions.checkNotNullFromProvides(instance.provideServiceGenerator(httpEngine));
    }
}
