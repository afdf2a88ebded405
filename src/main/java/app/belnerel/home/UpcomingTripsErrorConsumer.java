package app.belnerel.home;

import app.analytics.events.BelnerelEventTracker;

import io.reactivex.functions.Consumer;

/**
 * Reports upcoming-trip load failures to the belnerel event tracker with a fixed message.
 */
public final class UpcomingTripsErrorConsumer<T> implements Consumer<Throwable> {
    public final TripHomeDependencies interactor;

    public UpcomingTripsErrorConsumer(TripHomeDependencies tripHomeDependencies) {
        this.interactor = tripHomeDependencies;
    }

    @Override
    public void accept(Throwable throwable) {
        this.interactor.tripAnalyticsManager.trackBelnerelError(throwable, "Error on getting upcoming trips", null);
    }
}
