/*
 * Bundles the API client and the feedback analytics tracker into one holder for feedback work. The
 * constructor rejects null for either one through Kotlin's parameter checks.
 */
package app.feedback;

import app.network.DriverApi;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDependencies {

  public final DriverApi apiService;
  public final FeedbackAnalyticsTracker analytics;

  public FeedbackDependencies(DriverApi apiService, FeedbackAnalyticsTracker analytics) {
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    Intrinsics.checkNotNullParameter(analytics, "analytics");
    this.apiService = apiService;
    this.analytics = analytics;
  }
}
