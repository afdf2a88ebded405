/*
 * Supplies a new ContainerAnalytics on each get call, resolving the analytics reporter from its
 * provider at that moment rather than at construction.
 */
package app.container.update;

import app.analytics.events.AnalyticsReporter;

import javax.inject.Provider;

public final class ContainerAnalyticsFactory implements Provider {
    public final Provider<AnalyticsReporter> analyticsProvider;

    public ContainerAnalyticsFactory(Provider<AnalyticsReporter> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        AnalyticsReporter reporter = this.analyticsProvider.get();
        return new ContainerAnalytics(reporter);
    }
}
