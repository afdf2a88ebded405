/*
 * RxJava error consumer that reports a failed parking-bay submission. It builds an error event
 * under the parkingBayNumber name with a fixed message and attaches the same data block as the
 * request and success events: trip id, store id, source name and bay. It then sends the event. Its
 * values are fixed at construction, so one instance reports for one submission.
 * ParkingNumberDependencies.sendErrorEvent also calls it directly.
 */
package app.parking.baynumber;

import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;

import java.util.Objects;

import app.analytics.events.ParkingBayTracker;
import anivia.tracker.core.AnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ParkingNumberDependencies $analytics;
    public final ParkingBayNumber $parkingBayNumber;
    public final ParkingNumberSource $source;
    public final String $storeId;
    public final String $tripId;

    public SubmitErrorConsumer(ParkingNumberDependencies parkingNumberDependencies, String tripId, String storeId, ParkingNumberSource parkingNumberSource, ParkingBayNumber parkingBayNumber) {
        this.$analytics = parkingNumberDependencies;
        this.$tripId = tripId;
        this.$storeId = storeId;
        this.$source = parkingNumberSource;
        this.$parkingBayNumber = parkingBayNumber;
    }

    @Override
    public void accept(Object obj) {
        // The cast holds because an error consumer receives a Throwable. A null value fails the
        // check that follows.
        Throwable exception = (Throwable) obj;
        ParkingBayTracker analyticsManager = this.$analytics.analyticsManager;
        Intrinsics.checkNotNullExpressionValue(exception, "it");
        String tripId = this.$tripId;
        String storeId = this.$storeId;
        String name = this.$source.name();
        ParkingBayNumber parkingBayNumber = this.$parkingBayNumber;
        // Every input is checked before the event is built, so a null field throws a
        // NullPointerException before anything is sent.
        Objects.requireNonNull(analyticsManager);
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(storeId, "storeId");
        Intrinsics.checkNotNullParameter(name, "source");
        Intrinsics.checkNotNullParameter(parkingBayNumber, "parkingBayNumber");
        // The message is the same for every failure. The cause is carried as the exception, and
        // the submission details are carried in data.
        AnalyticsEvent event = analyticsManager.buildErrorEvent2(exception, "parkingBayNumber", "Error Submitting Parking Number. Refer Data section for details");
        event.putValue("data", analyticsManager.buildParkingBayParams(tripId, storeId, name, parkingBayNumber));
        Intrinsics.checkNotNullExpressionValue(event, "buildErrorEvent(\n       \u2026ource, parkingBayNumber))");
        // The event is sent once per accepted error. Nothing here retries or rethrows.
        analyticsManager.sendEvent(event);
    }
}
