package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import r1.b.a0.f;

public final class ReturnTripMapper<T, R> implements f {
    public final Trip $trip;

    public ReturnTripMapper(Trip trip) {
        this.$trip = trip;
    }

    /**
     * The list content is ignored; the captured trip is returned unchanged.
     */
    @Override
    public Object apply(Object o) {
        t1.m.c.k.e((List) o, "it");
        return this.$trip;
    }
}
