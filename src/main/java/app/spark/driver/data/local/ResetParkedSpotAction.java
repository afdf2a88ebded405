package app.spark.driver.data.local;

import app.trip.cache.TripStore;

import io.reactivex.functions.Action;

/**
 * Clears the parked spot of the current trip held by the store.
 */
public final class ResetParkedSpotAction implements Action {
    public final TripStore parkedSpotStore;

    public ResetParkedSpotAction(TripStore parkedSpotStore) {
        this.parkedSpotStore = parkedSpotStore;
    }

    @Override
    public final void run() {
        this.parkedSpotStore.saveParkingBayNumber(null);
    }
}
