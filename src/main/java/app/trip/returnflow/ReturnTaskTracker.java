/*
 * RxJava success callback for the return-to-store status update. It logs a "tripToReturn" trip
 * event for the trip the update emits, through the analytics logger of the shared interactor.
 */
package app.trip.returnflow;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;

public final class ReturnTaskTracker<T> implements Consumer<Trip> {
    public final TripReturnPresenter presenter;

    public ReturnTaskTracker(TripReturnPresenter tripReturnPresenter) {
        this.presenter = tripReturnPresenter;
    }

    @Override
    public void accept(Trip trip) {
        TripEventLogger.logTripEventDefault(this.presenter.tripAnalyticsManager, trip, "tripToReturn", null, null, 12, null);
    }
}
