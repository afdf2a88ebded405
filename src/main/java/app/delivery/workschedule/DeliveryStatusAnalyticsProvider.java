/*
 * Supplies a new DeliveryStatusAnalytics on each get, wrapping whatever reporter the injected
 * provider returns at that moment, so whether the reporter is shared is up to that provider.
 */
package app.delivery.workschedule;

import app.analytics.events.AnalyticsReporter;

import javax.inject.Provider;

public final class DeliveryStatusAnalyticsProvider implements Provider {
    public final Provider<AnalyticsReporter> analyticsProvider;

    public DeliveryStatusAnalyticsProvider(Provider<AnalyticsReporter> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        AnalyticsReporter analyticsReporter = this.analyticsProvider.get();
        return new DeliveryStatusAnalytics(analyticsReporter);
    }
}
