package app.feedback;

import app.network.DriverApi;
import t1.m.c.k;

/**
 * Holds the API and analytics tracker that each feedback worker receives.
 */
public final class FeedbackDependencies {

  public final DriverApi apiService;
  public final FeedbackAnalyticsTracker analytics;

  public FeedbackDependencies(DriverApi apiService, FeedbackAnalyticsTracker analytics) {
    k.e(apiService, "apiService");
    k.e(analytics, "analytics");
    this.apiService = apiService;
    this.analytics = analytics;
  }
}
