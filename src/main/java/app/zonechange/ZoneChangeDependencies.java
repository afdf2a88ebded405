/*
 * Holder for the collaborators used in changing zones, reached through the presenter as its
 * interactor. MigrateZoneFlow uses the API service and the tracker, and SaveZoneAction fetches the
 * driver through the driver use case. The analytics consumers and actions send their events
 * through the tracker.
 */
package app.zonechange;

import app.analytics.events.SimpleTracker;
import app.driver.DriverUseCase;
import app.featureflags.FeatureFlagSync;
import app.network.DriverApi2;

public final class ZoneChangeDependencies {
    public final DriverApi2 orchestratorApiService;
    public final DriverUseCase driverUseCase;
    public final FeatureFlagSync featureFlagManager;
    public final SimpleTracker zoneChangeAnalyticsManager;

    public ZoneChangeDependencies(DriverApi2 orchestratorApiService, DriverUseCase driverUseCase,
            FeatureFlagSync featureFlagManager, SimpleTracker zoneChangeAnalyticsManager) {
        this.orchestratorApiService = orchestratorApiService;
        this.driverUseCase = driverUseCase;
        this.featureFlagManager = featureFlagManager;
        this.zoneChangeAnalyticsManager = zoneChangeAnalyticsManager;
    }
}
