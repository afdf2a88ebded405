/*
 * RxJava completion action that sends the success analytics event for a parking-bay submission. It
 * uses the parkingBayNumber event name and a data block built from the trip id, store id, source
 * name and bay captured at construction. ParkingNumberDependencies.sendSuccessEvent also runs it
 * directly, outside any stream. Each run sends one event.
 */
package app.parking.baynumber;

import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;

import java.util.Objects;

import app.analytics.events.ParkingBayTracker;
import anivia.tracker.core.AnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitSuccessRunnable implements io.reactivex.functions.Action {
    public final ParkingNumberDependencies $analytics;
    public final ParkingBayNumber $parkingBayNumber;
    public final ParkingNumberSource $source;
    public final String $storeId;
    public final String $tripId;

    public SubmitSuccessRunnable(ParkingNumberDependencies parkingNumberDependencies, String tripId, String storeId, ParkingNumberSource parkingNumberSource, ParkingBayNumber parkingBayNumber) {
        this.$analytics = parkingNumberDependencies;
        this.$tripId = tripId;
        this.$storeId = storeId;
        this.$source = parkingNumberSource;
        this.$parkingBayNumber = parkingBayNumber;
    }

    @Override
    public final void run() {
        ParkingBayTracker analyticsManager = this.$analytics.analyticsManager;
        String tripId = this.$tripId;
        String storeId = this.$storeId;
        // The source is reduced to its enum name, such as PICKUP, before the checks and before it
        // goes into the data block.
        String source = this.$source.name();
        ParkingBayNumber parkingBayNumber = this.$parkingBayNumber;
        // All four values are checked before the event is built, so a null trip or store id throws
        // before anything is sent.
        Objects.requireNonNull(analyticsManager);
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(storeId, "storeId");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(parkingBayNumber, "parkingBayNumber");
        // success pairs with request from sendRequestEvent and with the error event, all under the
        // parkingBayNumber name, so the three can be matched by their data.
        AnalyticsEvent event = analyticsManager.buildEvent2("parkingBayNumber", "success");
        event.putValue("data", analyticsManager.buildParkingBayParams(tripId, storeId, source, parkingBayNumber));
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(\n            \u2026ource, parkingBayNumber))");
        // Sends one event per run, and repeated runs send duplicates.
        analyticsManager.sendEvent(event);
    }
}
