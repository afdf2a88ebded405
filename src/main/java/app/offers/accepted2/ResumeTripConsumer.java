/*
 * Success callback for the repository's startTrip request. It receives the started Trip and calls
 * the presenter's onTripStarted, which shows the starting-trip state and hides loading.
 */
package app.offers.accepted2;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ResumeTripConsumer<T> implements Consumer {
    public final AcceptedOffersPresenter2 $receiver;

    public ResumeTripConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2) {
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
