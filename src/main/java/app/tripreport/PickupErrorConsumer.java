/*
 * Error side effect for starting a trip: records the throwable with the analytics tracker under a
 * fixed en-route-to-pickup message and the trip. Attached through doOnError, it only logs, and the
 * subscriber still handles the error.
 */
package app.tripreport;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BelnerelEventTracker;
import io.reactivex.functions.Consumer;

public final class PickupErrorConsumer<T> implements Consumer<Throwable> {
    public final BelnerelTrip trip;
    public final TripInteractor interactor;

    public PickupErrorConsumer(TripInteractor tripInteractor, BelnerelTrip belnerelTrip) {
        this.interactor = tripInteractor;
        this.trip = belnerelTrip;
    }

    @Override
    public void accept(Throwable throwable) {
        this.interactor.tripAnalyticsManager.trackBelnerelError(throwable, "Error on en route to pickup", this.trip);
    }
}
