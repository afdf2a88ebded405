/*
 * An RxJava success consumer that hands each trip from a start-trip call to the presenter's
 * onTripStarted.
 */
package app.offers.accepted;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptedTripConsumer<T> implements Consumer<Trip> {
    public final AcceptedOffersPresenter presenter;

    public AcceptedTripConsumer(AcceptedOffersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Trip trip) {
        AcceptedOffersPresenter acceptedOffersPresenter = this.presenter;
        // A null trip would throw here before the presenter is called.
        Intrinsics.checkNotNullExpressionValue(trip, "it");
        acceptedOffersPresenter.onTripStarted(trip);
    }
}
