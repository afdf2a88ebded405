/*
 * An Rx Action whose only step, when run, saves a null parking bay number through the repository's
 * local trip store.
 */
package app.data.trip;

import io.reactivex.functions.Action;

public final class ClearCurrentTrip implements Action {
    public final TripRepository repository;

    public ClearCurrentTrip(TripRepository tripRepository) {
        this.repository = tripRepository;
    }

    @Override
    public final void run() {
        this.repository.localTripData.saveParkingBayNumber(null);
    }
}
