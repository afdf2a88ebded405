/*
 * Completion action for a tote update that logs a tote-scanned analytics event with the captured
 * trip id, task id and tote.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Action;

public final class TaskToteCompletionAction implements Action {
    public final ScanPickupDependencies dependencies;
    public final Trip trip;
    public final Task task;
    public final Tote tote;

    @Override
    public final void run() {
        TripEventLogger analytics = this.dependencies.tripAnalyticsManager;
        String tripId = this.trip.getTripId();
        // A null trip id throws here, so the analytics call never receives a null id.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        analytics.logToteScanned(tripId, this.task.getId(), this.tote);
    }

    public TaskToteCompletionAction(ScanPickupDependencies dependencies, Trip trip, Task task, Tote tote) {
        this.dependencies = dependencies;
        this.trip = trip;
        this.task = task;
        this.tote = tote;
    }
}
