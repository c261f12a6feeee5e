package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import di.context.ContextService;
import javax.inject.Provider;

/**
 * Factory of AppModule.provideDeviceStore, for AppComponentImpl (what Dagger generates for a @Provides method).
 */
public final class DataSourceProviderFactory implements Factory<ContextService> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public DataSourceProviderFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextService get() {
        return provideDeviceStore(module, contextProvider.get());
    }

    public static DataSourceProviderFactory create(AppModule module, Provider<Context> contextProvider) {
        return new DataSourceProviderFactory(module, contextProvider);
    }

    public static ContextService provideDeviceStore(AppModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideDeviceStore(context));
    }
}
