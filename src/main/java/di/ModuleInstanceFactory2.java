/*
 * Dagger Factory that asks the module for a new HttpEngine on each get(); AppComponent2 wraps it
 * in DoubleCheck.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} providing the {@link HttpEngine} of a {@link BaseModule}.
 */
public final class ModuleInstanceFactory2 implements Factory<HttpEngine> {
    public final BaseModule module;

    public ModuleInstanceFactory2(BaseModule module) {
        this.module = module;
    }

    @Override
    public HttpEngine get() {
        return provideInstance(module);
    }

    public static ModuleInstanceFactory2 create(BaseModule module) {
        return new ModuleInstanceFactory2(module);
    }

    /**
     * A null result from provideHttpEngine throws NullPointerException carrying the message, so
     * callers never receive null.
     */
    public static HttpEngine provideInstance(BaseModule module) {
        return Preconditions.checkNotNull(module.provideHttpEngine(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
