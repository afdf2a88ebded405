/*
 * Click handler for a trip card's chevron. When invoked, it emits the trip paired with the card's
 * current adapter position to the open-details observer.
 */
package app.trip.list.items;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TripOpenLambda extends Lambda implements Function0 {
    public final /* synthetic */ Observer $openTripDetailsObserver;
    public final /* synthetic */ AssociateTripItem.AssociateTripHolder $holder;
    public final /* synthetic */ Trip $trip;

    @Override
    public Object invoke() {
        // The position is read from the holder when the tap happens, not at bind time, so it
        // matches where the card is at that moment.
        this.$openTripDetailsObserver.onNext(new ObjectAndPosition<>(this.$trip, this.$holder.getFlexibleAdapterPosition()));
        return Unit.INSTANCE;
    }

    public TripOpenLambda(AssociateTripItem.AssociateTripHolder associateTripHolder, Observer openTripDetailsObserver, Trip trip) {
        super(0);
        this.$holder = associateTripHolder;
        this.$openTripDetailsObserver = openTripDetailsObserver;
        this.$trip = trip;
    }
}
