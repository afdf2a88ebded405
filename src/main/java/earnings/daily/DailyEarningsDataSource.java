package earnings.daily;

import app.analytics.events.DefaultEventTracker2;
import app.driver.DriverUseCase;
import app.network.DriverApi;

import t1.m.c.k;

/**
 * Holds the API, driver source and analytics tracker. The daily fetcher, error consumer and count
 * logger read these fields directly.
 */
public final class DailyEarningsDataSource {
    public final DriverApi apiService;
    public final DefaultEventTracker2 analyticsManager;
    public final DriverUseCase driverUseCase;

    public DailyEarningsDataSource(DriverApi apiService, DriverUseCase driverUseCase, DefaultEventTracker2 earningsAnalyticsManager) {
        k.e(apiService, "apiService");
        k.e(driverUseCase, "driverUseCase");
        k.e(earningsAnalyticsManager, "earningsAnalyticsManager");
        this.apiService = apiService;
        this.driverUseCase = driverUseCase;
        this.analyticsManager = earningsAnalyticsManager;
    }
}
