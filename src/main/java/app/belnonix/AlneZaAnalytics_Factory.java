/*
 * Supplies AlneZaAnalytics for injection, building a new instance on each get() call around the
 * TripEventMapper that its provider returns.
 */
package app.belnonix;

import javax.inject.Provider;

import app.analytics.events.TripEventMapper;

public final class AlneZaAnalytics_Factory implements Provider<AlneZaAnalytics> {
  public final Provider<TripEventMapper> analyticsProvider;

  public AlneZaAnalytics_Factory(Provider<TripEventMapper> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AlneZaAnalytics get() {
    return new AlneZaAnalytics(analyticsProvider.get());
  }
}
