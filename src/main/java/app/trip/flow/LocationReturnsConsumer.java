/*
 * Consumer of a pair of booleans that forwards a location update to the router, together with the
 * location captured at construction.
 */
package app.trip.flow;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

public final class LocationReturnsConsumer<T> implements io.reactivex.functions.Consumer {

    public final TripFlowRouter router;

    public final Location location;

    public LocationReturnsConsumer(TripFlowRouter tripFlowRouter, Location location) {
        this.router = tripFlowRouter;
        this.location = location;
    }

    @Override
    public void accept(Object obj) {
        // the pair's second value tells whether the trip has returns
        kotlin.Pair pair = (kotlin.Pair) obj;
        // The first element is unboxed directly, so a null first value throws a
        // NullPointerException; only the second is checked below.
        boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
        Boolean hasReturns = (Boolean) pair.getSecond();
        TripFlowRouter tripFlowRouter = this.router;
        Intrinsics.checkNotNullExpressionValue(hasReturns, "hasReturns");
        // Passes the stored location with trailing flags true, false. ReturnsLocationConsumer
        // makes the same call with false, true.
        tripFlowRouter.routeLocationUpdate(booleanValue, hasReturns, this.location, true, false);
    }
}
