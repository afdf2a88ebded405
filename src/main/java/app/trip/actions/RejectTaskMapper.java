/*
 * Turns each incoming task into the Single from TripActions.rejectPostPickupTask, using the trip,
 * reason code and location captured at construction. Every task that passes through is therefore
 * rejected with the same reason at the same place.
 */
package app.trip.actions;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;

public final class RejectTaskMapper<T, R> implements Function {
    public final TripActions this$0;
    public final Trip $trip;
    public final String $reasonCode;
    public final Location $location;

    public RejectTaskMapper(TripActions tripActions, Trip trip, String reasonCode, Location location) {
        this.this$0 = tripActions;
        this.$trip = trip;
        this.$reasonCode = reasonCode;
        this.$location = location;
    }

    @Override
    public Object apply(Object o) {
        Task task = (Task) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "it");
        // A null location or reason code makes rejectPostPickupTask throw here.
        return this.this$0.rejectPostPickupTask(this.$trip, task, this.$reasonCode, this.$location);
    }
}
