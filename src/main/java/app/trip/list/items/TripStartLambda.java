package app.trip.list.items;

import com.miroro.sparkdriver.data.model.trip.Trip;

import r1.b.q_2;

import t1.Unit;
import t1.m.b.Function0;
import t1.m.c.Lambda;

/**
 * Click callback for the trip button. It calls g on the start observer with the trip captured at
 * bind time.
 */
public final class TripStartLambda extends Lambda implements Function0 {
    public final /* synthetic */ q_2 $startTripObserver;
    public final /* synthetic */ Trip $trip;

    @Override
    public Object invoke() {
        this.$startTripObserver.g(this.$trip);
        return Unit.a;
    }

    public TripStartLambda(Trip trip, q_2 startTripObserver) {
        super(0);
        this.$trip = trip;
        this.$startTripObserver = startTripObserver;
    }
}
