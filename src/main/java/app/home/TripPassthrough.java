/*
 * Mapper that discards the task list it receives and emits the trip captured at construction, so a
 * tasks request can continue as a trip stream.
 */
package app.home;

import androidx.annotation.NonNull;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import io.reactivex.functions.Function;

public final class TripPassthrough<T, R> implements Function<List<? extends Task>, Trip> {
    public final Trip trip;

    public TripPassthrough(Trip trip) {
        this.trip = trip;
    }

    @Override
    public final Trip apply(@NonNull List<? extends Task> it) {
        return this.trip;
    }
}
