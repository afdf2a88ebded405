/*
 * A Callable that queries every row of the trips table and returns whether any of those trips is
 * in progress, as TripUtilsKt.anyTripInProgress decides.
 */
package app.data.trip;

import app.delivery.util.TripUtilsKt;

import java.util.concurrent.Callable;

public final class TripListCallable<V> implements Callable {
    public final TripRepository repository;

    public TripListCallable(TripRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object call() {
        return TripUtilsKt.anyTripInProgress(this.repository.localTripData.tripDataSource.queryTrips("select * from trips"));
    }
}
