package app.partners.tasks.callbacks;

import app.analytics.events.TaasAnalytics;
import app.driver.DriverUseCase;
import app.network.DriverApi;

import t1.m.c.Intrinsics;

/**
 * Bundles the collaborators shared by the partner task callbacks, so each callback takes one
 * argument.
 */
public final class PartnerTasksDependencies {
    public final DriverApi apiService;
    public final DriverUseCase driverUseCase;
    public final TaasAnalytics taasAnalyticsManager;

    public PartnerTasksDependencies(DriverApi driverApi, DriverUseCase driverUseCase, TaasAnalytics taasAnalytics) {
        Intrinsics.e(driverApi, "apiService");
        Intrinsics.e(driverUseCase, "driverUseCase");
        Intrinsics.e(taasAnalytics, "taasAnalyticsManager");
        this.apiService = driverApi;
        this.driverUseCase = driverUseCase;
        this.taasAnalyticsManager = taasAnalytics;
    }
}
