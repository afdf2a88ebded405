/*
 * Maps any throwable to the captured TripWithDriver. A failed status refresh then yields the pair
 * as it was, still carrying its old status.
 */
package app.trip.pickup;

import app.trips.pickup.trip.TripWithDriver;

public final class TripWithDriverFallback<T, R> implements io.reactivex.functions.Function {
    public final TripWithDriver tripWithDriver;

    public TripWithDriverFallback(TripWithDriver tripWithDriver) {
        this.tripWithDriver = tripWithDriver;
    }

    @Override
    public final Object apply(Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) o, "it");
        return this.tripWithDriver;
    }
}
