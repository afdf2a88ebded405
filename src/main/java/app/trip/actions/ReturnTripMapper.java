/*
 * Throws away the emitted list, after checking it is non-null, and emits the captured trip
 * instead.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import io.reactivex.functions.Function;

public final class ReturnTripMapper<T, R> implements Function {
    public final Trip $trip;

    public ReturnTripMapper(Trip trip) {
        this.$trip = trip;
    }

    @Override
    public Object apply(Object o) {
        // A null list throws before the trip is returned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((List) o, "it");
        return this.$trip;
    }
}
