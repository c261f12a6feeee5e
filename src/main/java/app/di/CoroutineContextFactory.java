package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

/**
 * Factory of AppModule.provideCoroutineContext, for AppComponentImpl (what Dagger generates for a @Provides method).
 */
public final class CoroutineContextFactory implements Factory<CoroutineContext> {
    private final AppModule module;

    public CoroutineContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public CoroutineContext get() {
        return provideCoroutineContext(module);
    }

    public static CoroutineContextFactory create(AppModule module) {
        return new CoroutineContextFactory(module);
    }

    public static CoroutineContext provideCoroutineContext(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCoroutineContext());
    }
}
