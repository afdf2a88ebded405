/*
 * Bundles the API service, driver use case and analytics manager that the partner task callbacks
 * read. Each argument is null-checked before assignment, so the final fields are never null once
 * construction succeeds.
 */
package app.partners.tasks.callbacks;

import app.analytics.events.TaasAnalytics;
import app.driver.DriverUseCase;
import app.network.DriverApi;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerTasksDependencies {
    public final DriverApi apiService;
    public final DriverUseCase driverUseCase;
    public final TaasAnalytics taasAnalyticsManager;

    public PartnerTasksDependencies(DriverApi driverApi, DriverUseCase driverUseCase, TaasAnalytics taasAnalytics) {
        Intrinsics.checkNotNullParameter(driverApi, "apiService");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(taasAnalytics, "taasAnalyticsManager");
        this.apiService = driverApi;
        this.driverUseCase = driverUseCase;
        this.taasAnalyticsManager = taasAnalytics;
    }
}
