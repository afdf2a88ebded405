/*
 * Provider that creates a new TermsAndConditionsAnalytics on each get(), wrapping whatever
 * AnalyticsReporter the injected provider returns at that moment.
 */
package app.analytics.events;

import javax.inject.Provider;

public final class TermsAndConditionsAnalyticsFactory implements Provider<TermsAndConditionsAnalytics> {
    public final Provider<AnalyticsReporter> analyticsProvider;

    public TermsAndConditionsAnalyticsFactory(Provider<AnalyticsReporter> provider) {
        this.analyticsProvider = provider;
    }

    @Override
    public TermsAndConditionsAnalytics get() {
        return new TermsAndConditionsAnalytics(this.analyticsProvider.get());
    }
}
