package app.trip.flow;

import android.location.Location;

import t1.m.c.k;

/**
 * Routes with the stored location, passing false then true, the reverse of
 * LocationReturnsConsumer.
 */
public final class ReturnsLocationConsumer<T> implements r1.b.a0.d {

    public final TripFlowRouter router;

    public final Location location;

    public ReturnsLocationConsumer(TripFlowRouter tripFlowRouter, Location location) {
        this.router = tripFlowRouter;
        this.location = location;
    }

    @Override
    public void accept(Object obj) {
        t1.d pair = (t1.d) obj;
        boolean booleanValue = ((Boolean) pair.a).booleanValue();
        Boolean bool = (Boolean) pair.b;
        TripFlowRouter tripFlowRouter = this.router;
        k.d(bool, "hasReturns");
        TripFlowRouter.routeLocationUpdate$default(tripFlowRouter, booleanValue, bool, this.location, false, true, 8);
    }
}
