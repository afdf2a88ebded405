/*
 * Handles a tapped accepted offer that arrives as a Pair of Offer and Integer. It logs a more-info
 * tap for the offer's first trip with the origin "acceptedOffers", then asks the presenter's view
 * to show that pair together with the presenter's driver.
 */
package app.offers.accepted2;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Objects;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptOfferConsumer<T> implements Consumer {
    public final AcceptedOffersPresenter2 $receiver;

    public AcceptOfferConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2) {
        this.$receiver = acceptedOffersPresenter2;
    }

    @Override
    public void accept(Object o) {
        Pair it = (Pair) o;
        TripEventLogger tripAnalytics = this.$receiver.tripAnalytics;
        Trip trip = ((Offer) it.getFirst()).getFirstTrip();
        Intrinsics.checkNotNullExpressionValue(trip, "it.first.trip");
        // If the presenter holds no analytics logger, requireNonNull throws a NullPointerException
        // here, before any event is logged.
        Objects.requireNonNull(tripAnalytics);
        Intrinsics.checkNotNullParameter(trip, "trip");
        tripAnalytics.logMoreInfoTappedWithOrigin(trip, "acceptedOffers");
        AcceptedOffersView view = this.$receiver.value;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Driver driver = this.$receiver.driver;
        // The presenter's constructor does not set driver. While it is null, the Kotlin runtime
        // throws UninitializedPropertyAccessException naming "driver", and the statement after
        // that call never runs.
        if (driver != null) {
            view.showAcceptedOffer(it, driver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
    }
}
