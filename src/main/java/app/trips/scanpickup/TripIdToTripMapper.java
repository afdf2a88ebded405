/*
 * Mapper that discards the emitted value after a null check and always emits the trip captured at
 * construction.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;

public final class TripIdToTripMapper<T, R> implements Function {
    public final Trip trip;

    @Override
    public Object apply(Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "it");
        return this.trip;
    }

    public TripIdToTripMapper(Trip trip) {
        this.trip = trip;
    }
}
