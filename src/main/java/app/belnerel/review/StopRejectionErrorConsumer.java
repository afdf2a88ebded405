/*
 * Reports an error raised while rejecting a stop to the interactor's analytics tracker, with a
 * fixed message and the trip captured at construction; it neither rethrows nor touches any view.
 */
package app.belnerel.review;

import com.miroro.swift.belnerel.model.BelnerelTrip;

public final class StopRejectionErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final TripPresenterInteractor this$0;
    public final BelnerelTrip trip;

    public StopRejectionErrorConsumer(TripPresenterInteractor tripPresenterInteractor, BelnerelTrip belnerelTrip) {
        this.this$0 = tripPresenterInteractor;
        this.trip = belnerelTrip;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        this.this$0.tripAnalyticsManager.trackBelnerelError(throwable, "Error on stop rejection", this.trip);
    }
}
