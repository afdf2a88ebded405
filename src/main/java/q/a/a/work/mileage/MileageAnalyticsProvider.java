/*
 * Supplies MileageAnalytics through a raw javax.inject Provider. Each get call constructs a new
 * one around the currently provided AnalyticsReporter.
 */
package q.a.a.work.mileage;

import javax.inject.Provider;

import app.analytics.events.AnalyticsReporter;

public final class MileageAnalyticsProvider implements Provider {

  public final Provider<AnalyticsReporter> analyticsProvider;

  public MileageAnalyticsProvider(Provider<AnalyticsReporter> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    return new MileageAnalytics(analyticsProvider.get());
  }
}
