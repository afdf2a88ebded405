/*
 * Logs a failed zone migration to analytics. It takes the tracker and the target zone from the
 * owning MigrateZoneFlow and the current market from the driver, then sends a "zoneMigration"
 * error event naming both zones.
 */
package app.zonechange;

import app.analytics.events.SimpleTracker;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.zonechange.Zone;

import io.reactivex.functions.Consumer;

public final class MigrateZoneErrorConsumer<T> implements Consumer {
    public final MigrateZoneFlow flow;
    public final Driver driver;

    @Override
    public void accept(Object o) {
        // This consumer is attached after the trip-in-progress mapping in MigrateZoneFlow, so it
        // receives the mapped exception, not the raw HTTP error.
        Throwable throwable = (Throwable) o;
        SimpleTracker analyticsManager = flow.dependencies.zoneChangeAnalyticsManager;
        String currentZoneName = this.driver.getMarket();
        Zone zoneToMigrate = flow.zone;
        analyticsManager.sendEvent(analyticsManager.buildErrorEvent2(throwable, "zoneMigration",
                "Error in migrating zone from " + currentZoneName + " to " + zoneToMigrate.getZoneName()));
    }

    public MigrateZoneErrorConsumer(MigrateZoneFlow flow, Driver driver) {
        this.flow = flow;
        this.driver = driver;
    }
}
