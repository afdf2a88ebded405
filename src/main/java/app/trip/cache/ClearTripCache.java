/*
 * RxJava Action that clears the TripStore's tripRepository each time it runs.
 */
package app.trip.cache;

import io.reactivex.functions.Action;

public final class ClearTripCache implements Action {
    public final TripStore repository;

    @Override // io.reactivex.functions.Action
    public final void run() {
        this.repository.tripRepository.clear();
    }

    public ClearTripCache(TripStore tripStore) {
        this.repository = tripStore;
    }
}
