package app.trip.flow;

import android.location.Location;

import t1.m.c.k;

/**
 * Routes with the stored location, passing true then false. ReturnsLocationConsumer passes false
 * then true.
 */
public final class LocationReturnsConsumer<T> implements r1.b.a0.d {

    public final TripFlowRouter router;

    public final Location location;

    public LocationReturnsConsumer(TripFlowRouter tripFlowRouter, Location location) {
        this.router = tripFlowRouter;
        this.location = location;
    }

    @Override
    public void accept(Object obj) {
        // the pair's second value tells whether the trip has returns
        t1.d pair = (t1.d) obj;
        // The first value must be a non-null Boolean or unboxing throws.
        boolean booleanValue = ((Boolean) pair.a).booleanValue();
        Boolean bool = (Boolean) pair.b;
        TripFlowRouter tripFlowRouter = this.router;
        k.d(bool, "hasReturns");
        TripFlowRouter.routeLocationUpdate$default(tripFlowRouter, booleanValue, bool, this.location, true, false, 16);
    }
}
