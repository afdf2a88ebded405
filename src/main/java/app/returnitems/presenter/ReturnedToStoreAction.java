/*
 * Completion action of the task stream: once every task update has succeeded, it logs a single
 * "returnedToStore" trip event for the captured trip through the interactor's analytics logger.
 */
package app.returnitems.presenter;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Objects;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnedToStoreAction implements Action {
    public final ReturnItemsInteractor interactor;
    public final Trip trip;

    public ReturnedToStoreAction(ReturnItemsInteractor interactor, Trip trip) {
        this.interactor = interactor;
        this.trip = trip;
    }

    @Override
    public final void run() {
        TripEventLogger tripAnalyticsManager = this.interactor.tripAnalyticsManager2;
        Trip trip = this.trip;
        Objects.requireNonNull(tripAnalyticsManager);
        Intrinsics.checkNotNullParameter(trip, "trip");
        // Uses the default-argument form of the event logger, with the two optional values passed
        // as null.
        TripEventLogger.logTripEventDefault(tripAnalyticsManager, trip, "returnedToStore", null, null, 12, null);
    }
}
