package q.a.a.work.mileage;

import app.network.DriverApi;
import t1.m.c.k;

/**
 * Holds the API and analytics tracker that each mileage worker receives.
 */
public final class MileageDependencies {

  public final DriverApi apiService;
  public final MileageAnalytics analytics;

  public MileageDependencies(DriverApi apiService, MileageAnalytics analytics) {
    k.e(apiService, "apiService");
    k.e(analytics, "analytics");
    this.apiService = apiService;
    this.analytics = analytics;
  }
}
