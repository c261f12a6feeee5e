/*
 * Fills the two injected fields of a BillingManager, billingService and yiStatistic, from
 * providers given at construction. injectMembers pulls one value from each provider per call and
 * hands it to the static setters. The generated component also calls those setters directly, with
 * values it obtains itself.
 */
package app.billing;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.billing3.BillingRepository;

import app.rx.EventReporter;

public final class BillingManagerMembersInjector implements MembersInjector<BillingManager> {
    private final Provider<BillingRepository> billingServiceProvider;
    private final Provider<EventReporter> yiStatisticProvider;

    public BillingManagerMembersInjector(Provider<BillingRepository> billingServiceProvider, Provider<EventReporter> yiStatisticProvider) {
        this.billingServiceProvider = billingServiceProvider;
        this.yiStatisticProvider = yiStatisticProvider;
    }

    public static MembersInjector<BillingManager> create(Provider<BillingRepository> billingServiceProvider, Provider<EventReporter> yiStatisticProvider) {
        return new BillingManagerMembersInjector(billingServiceProvider, yiStatisticProvider);
    }

    public static void injectBillingService(BillingManager instance, BillingRepository billingService) {
        instance.billingService = billingService;
    }

    public static void injectYiStatistic(BillingManager instance, EventReporter yiStatistic) {
        instance.yiStatistic = yiStatistic;
    }

    @Override
    public void injectMembers(BillingManager instance) {
        // Each call asks the providers again, so whether one repository is shared depends on the
        // provider passed in, not on this class.
        BillingManagerMembersInjector.injectBillingService(instance, this.billingServiceProvider.get());
        BillingManagerMembersInjector.injectYiStatistic(instance, this.yiStatisticProvider.get());
    }
}
