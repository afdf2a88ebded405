/*
 * Supplies FeedbackAnalyticsTracker instances through a raw javax.inject Provider. Each get call
 * builds a new tracker around whatever AnalyticsReporter the wrapped provider returns at that
 * moment.
 */
package app.feedback;

import javax.inject.Provider;

import app.analytics.events.AnalyticsReporter;

public final class FeedbackAnalyticsProvider implements Provider {

  public final Provider<AnalyticsReporter> analyticsProvider;

  public FeedbackAnalyticsProvider(Provider<AnalyticsReporter> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    return new FeedbackAnalyticsTracker(analyticsProvider.get());
  }
}
