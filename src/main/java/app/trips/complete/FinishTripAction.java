/*
 * Action run once a completed trip's data is deleted: it resets the task bottom-sheet count to
 * zero, logs a finishTrip event for the trip and stops trip tracking, in that order.
 */
package app.trips.complete;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Objects;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class FinishTripAction implements Action {
    public final TripCompletionManager tripCompletionManager;
    public final Trip trip;

    public FinishTripAction(TripCompletionManager tripCompletionManager, Trip trip) {
        this.tripCompletionManager = tripCompletionManager;
        this.trip = trip;
    }

    @Override
    public final void run() {
        this.tripCompletionManager.settingsRepository.setTaskBottomSheetCount(0);
        TripEventLogger tripEventLogger = this.tripCompletionManager.tripAnalyticsManager;
        Trip trip = this.trip;
        // A null logger or trip throws here, after the count has already been reset, so tracking
        // is then not stopped.
        Objects.requireNonNull(tripEventLogger);
        Intrinsics.checkNotNullParameter(trip, "trip");
        TripEventLogger.logTripEventDefault(tripEventLogger, trip, "finishTrip", null, null, 12, null);
        this.tripCompletionManager.trackingServiceManager.stopTripTracking();
    }
}
