/*
 * Holds the API client, driver source and analytics tracker that the daily earnings helpers read
 * directly. DailyEarningsFetcher calls the API through it, while the count logger and the error
 * consumer send analytics through it. Each dependency is null-checked here, at construction.
 */
package earnings.daily;

import app.analytics.events.DefaultEventTracker2;
import app.driver.DriverUseCase;
import app.network.DriverApi;

import kotlin.jvm.internal.Intrinsics;

public final class DailyEarningsDataSource {
    public final DriverApi apiService;
    public final DefaultEventTracker2 analyticsManager;
    public final DriverUseCase driverUseCase;

    public DailyEarningsDataSource(DriverApi apiService, DriverUseCase driverUseCase, DefaultEventTracker2 earningsAnalyticsManager) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(earningsAnalyticsManager, "earningsAnalyticsManager");
        this.apiService = apiService;
        this.driverUseCase = driverUseCase;
        this.analyticsManager = earningsAnalyticsManager;
    }
}
