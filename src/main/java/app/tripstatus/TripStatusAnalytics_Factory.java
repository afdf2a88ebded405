/*
 * Creates a new TripStatusAnalytics on each get() call from the AnalyticsReporter its provider
 * returns; that reporter both builds and sends the trip-status events.
 */
package app.tripstatus;

import javax.inject.Provider;

import app.analytics.events.AnalyticsReporter;

public final class TripStatusAnalytics_Factory implements Provider<TripStatusAnalytics> {
  public final Provider<AnalyticsReporter> analyticsProvider;

  public TripStatusAnalytics_Factory(Provider<AnalyticsReporter> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TripStatusAnalytics get() {
    return new TripStatusAnalytics(analyticsProvider.get());
  }
}
