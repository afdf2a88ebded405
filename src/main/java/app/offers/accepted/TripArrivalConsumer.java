/*
 * Compares an emitted trip with the stored one. When their trip ids match and the emitted trip is
 * active, the presenter treats the stored trip as started. Otherwise it selects the stored trip
 * with the stored location.
 */
package app.offers.accepted;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TripArrivalConsumer<T> implements Consumer<Trip> {
    public final AcceptedOffersPresenter presenter;
    public final Trip trip;
    public final Location location;

    public TripArrivalConsumer(AcceptedOffersPresenter acceptedOffersPresenter, Trip trip2, Location location2) {
        presenter = acceptedOffersPresenter;
        trip = trip2;
        location = location2;
    }

    @Override
    public final void accept(Trip trip2) {
        Intrinsics.checkNotNullExpressionValue(trip2, "it");
        Objects.requireNonNull(presenter);
        // areEqual is null-safe, so two null ids count as equal. Both branches pass the stored
        // trip, not the emitted one.
        if (Intrinsics.areEqual((Object) trip.getTripId(), (Object) trip2.getTripId()) && trip2.isStatusActive()) {
            presenter.onTripStarted(trip);
        } else {
            presenter.onTripSelected(trip, location);
        }
    }
}
