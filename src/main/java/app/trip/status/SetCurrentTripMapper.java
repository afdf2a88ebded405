/*
 * Casts a fetched BelnerelTrip and stores it through the owning fetcher's TripManager, returning
 * setCurrentTrip's Single so that a flatMap can continue with it.
 */
package app.trip.status;

import com.miroro.swift.belnerel.model.BelnerelTrip;

/**
 * Stores the fetched trip as the current trip
 */
public final class SetCurrentTripMapper<T, R> implements io.reactivex.functions.Function {
    public final TripManager.CurrentTripFetcher holder;

    public SetCurrentTripMapper(TripManager.CurrentTripFetcher holder) {
        this.holder = holder;
    }

    @Override
    public Object apply(Object o) {
        BelnerelTrip belnerelTrip = (BelnerelTrip) o;
        return holder.tripManager.setCurrentTrip(belnerelTrip);
    }
}
