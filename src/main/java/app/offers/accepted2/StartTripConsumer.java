/*
 * Success callback for making an already active trip current in startTrip. It passes the emitted
 * Trip to the presenter's onTripStarted, which shows the starting-trip state and logs the trip.
 */
package app.offers.accepted2;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class StartTripConsumer<T> implements Consumer {
    public final AcceptedOffersPresenter2 $receiver;

    public StartTripConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2) {
        this.$receiver = acceptedOffersPresenter2;
    }

    @Override
    public void accept(Object o) {
        Trip it = (Trip) o;
        AcceptedOffersPresenter2 acceptedOffersPresenter2 = this.$receiver;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        acceptedOffersPresenter2.onTripStarted(it);
    }
}
