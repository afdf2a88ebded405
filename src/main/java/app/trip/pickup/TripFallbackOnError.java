/*
 * Maps any throwable to the trip captured at construction. A stream using it recovers with that
 * trip as it stands.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class TripFallbackOnError<T, R> implements io.reactivex.functions.Function {
    public final Trip trip;

    public TripFallbackOnError(Trip trip) {
        this.trip = trip;
    }

    @Override
    public final Object apply(Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) o, "it");
        return this.trip;
    }
}
