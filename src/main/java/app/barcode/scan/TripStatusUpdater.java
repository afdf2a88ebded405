/*
 * Rx Action that writes a fixed TripStatus onto the stored trip: it reads the trip from the
 * holder's store, sets the status and saves it back.
 */
package app.barcode.scan;

import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Action;

public final class TripStatusUpdater implements Action {
    public final TripRepositoryHolder repository;
    public final TripStatus status;

    public TripStatusUpdater(TripRepositoryHolder repositoryHolder, TripStatus tripStatus) {
        this.repository = repositoryHolder;
        this.status = tripStatus;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        BelnerelTrip trip = this.repository.repository.getTrip();
        // With no stored trip, nothing is changed or saved.
        if (trip != null) {
            trip.setStatus(this.status);
            this.repository.repository.saveTrip(trip);
        }
    }
}
