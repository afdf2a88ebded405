/*
 * Records a completed zone migration. It runs when the migration Completable finishes and sends a
 * "zoneMigration" success event with the driver's market as the current zone and the flow's target
 * zone name as the migration zone.
 */
package app.zonechange;

import app.analytics.events.SimpleTracker;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.zonechange.Zone;

import io.reactivex.functions.Action;
import anivia.tracker.core.AnalyticsEvent;

public final class MigrateZoneSuccessAction implements Action {
    public final MigrateZoneFlow flow;
    public final Driver driver;

    @Override
    public final void run() {
        SimpleTracker analyticsManager = flow.dependencies.zoneChangeAnalyticsManager;
        // The market comes from the driver captured when the flow started, so it names the zone
        // before the migration.
        String currentZoneName = this.driver.getMarket();
        Zone zoneToMigrate = flow.zone;
        AnalyticsEvent event = analyticsManager.buildEvent2("zoneMigration", "success");
        event.putValue("currentZoneName", currentZoneName);
        event.putValue("migrationZoneName", zoneToMigrate.getZoneName());
        analyticsManager.sendEvent(event);
    }

    public MigrateZoneSuccessAction(MigrateZoneFlow flow, Driver driver) {
        this.flow = flow;
        this.driver = driver;
    }
}
