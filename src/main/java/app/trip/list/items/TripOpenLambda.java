package app.trip.list.items;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.trip.Trip;

import r1.b.q_2;

import t1.Unit;
import t1.m.b.Function0;
import t1.m.c.Lambda;

/**
 * Click callback for opening trip details. The holder is kept, and d() is read when the click
 * fires rather than when the callback is built, so it reflects the holder at click time.
 */
public final class TripOpenLambda extends Lambda implements Function0 {
    public final /* synthetic */ q_2 $openTripDetailsObserver;
    public final /* synthetic */ AssociateTripItem.AssociateTripHolder $holder;
    public final /* synthetic */ Trip $trip;

    @Override
    public Object invoke() {
        this.$openTripDetailsObserver.g(new ObjectAndPosition<>(this.$trip, this.$holder.d()));
        return Unit.a;
    }

    public TripOpenLambda(AssociateTripItem.AssociateTripHolder associateTripHolder, q_2 openTripDetailsObserver, Trip trip) {
        super(0);
        this.$holder = associateTripHolder;
        this.$openTripDetailsObserver = openTripDetailsObserver;
        this.$trip = trip;
    }
}
