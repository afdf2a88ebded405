package app.home.items;

import com.miroro.sparkdriver.data.model.trip.Trip;

import r1.b.q_2;

import t1.m.b.Function0;
import t1.m.c.Lambda;

public final class TripStartAction extends Lambda implements Function0 {
    public final q_2 $observer;
    public final Trip $trip;

    public TripStartAction(q_2 observer, Trip trip, boolean z, boolean z2, boolean z3) {
        super(0);
        this.$observer = observer;
        this.$trip = trip;
    }

    @Override
    public Object invoke() {
        // Hands on the bare trip, unlike TripSelectAction, which also sends a position.
        this.$observer.g(this.$trip);
        return t1.h.a;
    }
}
