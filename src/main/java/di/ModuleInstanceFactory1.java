/*
 * Dagger Factory that calls provideAppParams on the module at every get() without caching;
 * AppComponent2 adds caching through DoubleCheck.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} providing the {@link AppParams} of a {@link BaseModule}.
 */
public final class ModuleInstanceFactory1 implements Factory<AppParams> {
    public final BaseModule module;

    public ModuleInstanceFactory1(BaseModule module) {
        this.module = module;
    }

    @Override
    public AppParams get() {
        return provideInstance(module);
    }

    public static ModuleInstanceFactory1 create(BaseModule module) {
        return new ModuleInstanceFactory1(module);
    }

    /**
     * A null result from the module throws NullPointerException with this message instead of being
     * handed to callers.
     */
    public static AppParams provideInstance(BaseModule module) {
        return Preconditions.checkNotNull(module.provideAppParams(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
