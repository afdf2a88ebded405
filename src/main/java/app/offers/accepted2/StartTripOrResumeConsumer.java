/*
 * Decides, from a Trip emitted by some source, whether the trip captured at construction still
 * needs starting. Matching trip ids mean it is treated as started; otherwise the presenter's
 * startTrip runs with the captured location.
 */
package app.offers.accepted2;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class StartTripOrResumeConsumer<T> implements Consumer {
    public final Location $currentLocation;
    public final Trip $trip;
    public final AcceptedOffersPresenter2 $receiver;

    public StartTripOrResumeConsumer(AcceptedOffersPresenter2 acceptedOffersPresenter2, Trip trip, Location location) {
        this.$receiver = acceptedOffersPresenter2;
        this.$trip = trip;
        this.$currentLocation = location;
    }

    @Override
    public void accept(Object o) {
        Trip it = (Trip) o;
        AcceptedOffersPresenter2 acceptedOffersPresenter2 = this.$receiver;
        Trip trip = this.$trip;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Location currentLocation = this.$currentLocation;
        Objects.requireNonNull(acceptedOffersPresenter2);
        // Only the requested trip counts as started; any other trip means it still has to be started
        if (Intrinsics.areEqual(trip.getTripId(), it.getTripId())) {
            // The captured trip is passed on, not the emitted one. areEqual also counts two null
            // ids as a match.
            acceptedOffersPresenter2.onTripStarted(trip);
        } else {
            // For example, captured id A against emitted id B starts trip A through startTrip,
            // which then branches on A's status.
            acceptedOffersPresenter2.startTrip(trip, currentLocation);
        }
    }
}
