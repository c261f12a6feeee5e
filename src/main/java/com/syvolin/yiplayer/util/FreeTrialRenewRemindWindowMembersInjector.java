/*
 * Dagger members injector that fills the statistic field of a
 * FreeTrialRenewRemindWindowUtil.StatisticHolder with an EventReporter; injectMembers pulls a
 * value from the held Provider and hands it to the static injectRemindHost.
 */
package com.syvolin.yiplayer.util;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.EventReporter;

public final class FreeTrialRenewRemindWindowMembersInjector implements MembersInjector<FreeTrialRenewRemindWindowUtil.StatisticHolder> {
    public final Provider<EventReporter> provider;

    public FreeTrialRenewRemindWindowMembersInjector(Provider<EventReporter> provider2) {
        this.provider = provider2;
    }

    public static MembersInjector<FreeTrialRenewRemindWindowUtil.StatisticHolder> create(Provider<EventReporter> provider2) {
        return new FreeTrialRenewRemindWindowMembersInjector(provider2);
    }

    public static void injectRemindHost(FreeTrialRenewRemindWindowUtil.StatisticHolder statisticHolder, EventReporter eventReporter) {
        statisticHolder.statistic = eventReporter;
    }

    @Override
    public void injectMembers(FreeTrialRenewRemindWindowUtil.StatisticHolder statisticHolder) {
        // Provider.get() runs once per injection, so whether holders share one EventReporter
        // depends on how that provider is bound.
        injectRemindHost(statisticHolder, this.provider.get());
    }
}
