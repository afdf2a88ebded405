package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import r1.b.a0.f;

public final class AttachOrdersToTripMapper<T, R> implements f {
    public final Trip $trip;

    public AttachOrdersToTripMapper(Trip trip) {
        this.$trip = trip;
    }

    /**
     * Mutates the captured trip in place by setting its delivery tasks, then returns that same
     * instance.
     */
    @Override
    public Object apply(Object o) {
        List list = (List) o;
        t1.m.c.k.e(list, "it");
        Trip trip = this.$trip;
        t1.m.c.k.d(trip, "trip");
        trip.setDeliveryTasks(list);
        return this.$trip;
    }
}
