/*
 * Holds the API client and the analytics helper that the trip-status success and error steps read
 * through its fields.
 */
package app.tripstatus;

import javax.inject.Inject;

import app.network.DriverApi;

public final class TripStatusUseCase {
  public final DriverApi apiService;

  public final TripStatusAnalytics analytics;

  @Inject
  public TripStatusUseCase(DriverApi driverApi, TripStatusAnalytics tripStatusAnalytics) {
    this.apiService = driverApi;
    this.analytics = tripStatusAnalytics;
  }
}
