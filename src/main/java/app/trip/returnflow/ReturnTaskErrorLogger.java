/*
 * RxJava error callback for the return-to-store status update. It passes the failure, with the
 * trip captured at construction, to the trip analytics logger under a fixed message.
 */
package app.trip.returnflow;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

public final class ReturnTaskErrorLogger<T> implements Consumer<Throwable> {
    public final TripReturnPresenter presenter;
    public final Trip trip;

    public ReturnTaskErrorLogger(TripReturnPresenter tripReturnPresenter, Trip trip) {
        this.presenter = tripReturnPresenter;
        this.trip = trip;
    }

    @Override
    public void accept(Throwable throwable) {
        this.presenter.tripAnalyticsManager.logTripError(this.trip, throwable, "Error on store returning task");
    }
}
