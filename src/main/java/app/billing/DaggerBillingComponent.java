/*
 * Implements BillingComponent by wiring a BillingModule to an AppComponent. The HttpEngine comes
 * from the AppComponent, the BillingRepository is built once by BillingServiceFactory and then
 * reused, and the EventReporter is read from the AppComponent. Instances come only from
 * builder().create, which rejects a null AppComponent and makes a fresh BillingModule. inject
 * writes both fields on the given BillingManager.
 */
package app.billing;

import app.billing3.BillingRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.AppComponent;
import di.HttpEngine;

import javax.inject.Provider;

public final class DaggerBillingComponent implements BillingComponent {
    private final AppComponent appComponent;

    private Provider<HttpEngine> httpEngineProvider;
    private Provider<BillingRepository> billingServiceProvider;

    private DaggerBillingComponent(BillingModule billingModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(billingModule, appComponent);
    }

    public static Factory builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BillingModule billingModule, final AppComponent appComponent) {
        this.httpEngineProvider = new HttpEngineProvider(appComponent);
        // DoubleCheck.provider memoizes the factory, so the first get builds the repository and
        // every later injection from this component receives that same instance.
        this.billingServiceProvider = DoubleCheck
                .provider(BillingServiceFactory.create(billingModule, this.httpEngineProvider));
    }

    @Override
    public void inject(BillingManager billingManager) {
        injectBillingManager(billingManager);
    }

    private BillingManager injectBillingManager(BillingManager instance) {
        BillingManagerMembersInjector.injectBillingService(
                instance, this.billingServiceProvider.get());
        // The statistic is fetched from the app component on every inject rather than cached here,
        // and a null return fails with this message.
        BillingManagerMembersInjector.injectYiStatistic(
                instance, Preconditions.checkNotNull(this.appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private static final class HttpEngineProvider implements Provider<HttpEngine> {
        private final AppComponent appComponent;

        HttpEngineProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HttpEngine get() {
            // Read lazily on each call, so the engine is first requested only when the memoized
            // repository is first built.
            return Preconditions.checkNotNull(this.appComponent.httpEngine(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class Builder implements Factory {
        @Override
        public BillingComponent create(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            return new DaggerBillingComponent(new BillingModule(), appComponent);
        }
    }
}
