/*
 * Hands each emitted trip to the presenter's onTripStarted.
 */
package app.offers.accepted;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptedTripConsumer2<T> implements Consumer<Trip> {
    public final AcceptedOffersPresenter presenter;

    public AcceptedTripConsumer2(AcceptedOffersPresenter acceptedOffersPresenter) {
        presenter = acceptedOffersPresenter;
    }

    @Override
    public final void accept(Trip trip) {
        // A null trip throws here before the presenter is called. This consumer does not depend on
        // an attached view.
        Intrinsics.checkNotNullExpressionValue(trip, "it");
        presenter.onTripStarted(trip);
    }
}
