/*
 * Holds the three collaborators shared by the incentive mappers and consumers. These are the
 * driver source, the API service they call, and the tracker they log to.
 */
package app.incentive.data;

import app.analytics.events.IncentiveTracker;
import app.driver.DriverUseCase;
import app.network.DriverApi2;

import kotlin.jvm.internal.Intrinsics;

public final class IncentiveRepository {
  public final DriverApi2 apiService;
  public final IncentiveTracker analyticsManager;
  public final DriverUseCase driverUseCase;

  /**
   * All three arguments are checked for null before any field is set, so a built repository never
   * holds a null collaborator. The mappers and consumers read these fields directly and do not
   * check them again.
   */
  public IncentiveRepository(DriverUseCase driverUseCase, DriverApi2 driverApi2, IncentiveTracker incentiveTracker) {
    Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
    Intrinsics.checkNotNullParameter(driverApi2, "apiService");
    Intrinsics.checkNotNullParameter(incentiveTracker, "incentiveAnalyticsManager");
    this.driverUseCase = driverUseCase;
    this.apiService = driverApi2;
    this.analyticsManager = incentiveTracker;
  }
}
