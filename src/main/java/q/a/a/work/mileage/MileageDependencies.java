/*
 * Holds the API client and MileageAnalytics that mileage work needs. Both are null-checked on
 * construction, so a holder never carries a missing one.
 */
package q.a.a.work.mileage;

import app.network.DriverApi;
import kotlin.jvm.internal.Intrinsics;

public final class MileageDependencies {

  public final DriverApi apiService;
  public final MileageAnalytics analytics;

  public MileageDependencies(DriverApi apiService, MileageAnalytics analytics) {
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    Intrinsics.checkNotNullParameter(analytics, "analytics");
    this.apiService = apiService;
    this.analytics = analytics;
  }
}
