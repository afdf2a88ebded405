/*
 * Error consumer for a tote update that logs the failure to trip analytics with the trip id, task
 * id, tote and a message naming the tote and its status.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;

public final class ToteUpdateErrorTracker<T> implements Consumer {
    public final ScanPickupDependencies dependencies;
    public final Trip trip;
    public final Task task;
    public final Tote tote;

    @Override
    public void accept(Object o) {
        TripEventLogger analytics = this.dependencies.tripAnalyticsManager;
        String tripId = this.trip.getTripId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        // The message reads the tote id and status when the error arrives. For a tote with id T1
        // it starts "Error on updating container:T1 to", followed by the status.
        analytics.logToteError(tripId, this.task.getId(), this.tote, ((Throwable) o), ("Error on updating container:" + this.tote.getToteId() + " to " + this.tote.getStatus()));
    }

    public ToteUpdateErrorTracker(ScanPickupDependencies dependencies, Trip trip, Task task, Tote tote) {
        this.dependencies = dependencies;
        this.trip = trip;
        this.task = task;
        this.tote = tote;
    }
}
