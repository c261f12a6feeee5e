/*
 * Supplies BillingRepository instances by asking BillingModule to build one from an HttpEngine,
 * which get fetches from its provider on each call. The static provideBillingService path rejects
 * a null module result with a NullPointerException carrying the given message.
 */
package app.billing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.billing3.BillingRepository;

import di.HttpEngine;

// 通过 Dagger 将 BillingRepository 注册为依赖注入的实例
public final class BillingServiceFactory implements Factory<BillingRepository> {
    private final BillingModule module;
    private final Provider<HttpEngine> httpEngineProvider;

    public BillingServiceFactory(BillingModule module, Provider<HttpEngine> httpEngineProvider) {
        this.module = module;
        this.httpEngineProvider = httpEngineProvider;
    }

    public static BillingServiceFactory create(BillingModule module, Provider<HttpEngine> httpEngineProvider) {
        return new BillingServiceFactory(module, httpEngineProvider);
    }

    public static BillingRepository provideBillingService(BillingModule instance, HttpEngine httpEngine) {
        return Preconditions.checkNotNull(instance.provideBillingRepository(httpEngine), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BillingRepository get() {
        // No caching happens here: every get builds through the module again, and the component
        // wraps this factory in DoubleCheck to reuse one instance.
        return provideBillingService(module, httpEngineProvider.get());
    }
}
