/*
 * Records a successful en-route update in analytics. TripProgressStateCheck attaches it with
 * doOnSuccess, so it runs before SuccessMessageConsumer receives the same value.
 */
package app.trip.progress.ui;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Consumer;

public final class EnRouteSuccessConsumer<T> implements Consumer<String> {
    public final BelnerelTrip trip;
    public final TripProgressDependencies interactor;

    public EnRouteSuccessConsumer(TripProgressDependencies tripProgressDependencies, BelnerelTrip belnerelTrip) {
        this.interactor = tripProgressDependencies;
        this.trip = belnerelTrip;
    }

    @Override
    public final void accept(String str) {
        // The emitted String is ignored; only the trip captured at construction is tracked.
        this.interactor.tripAnalyticsManager.trackEnRouteToPickup(this.trip);
    }
}
