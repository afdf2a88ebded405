/*
 * Consumer of a pair of booleans that routes an update through the router, using the location
 * captured at construction.
 */
package app.trip.flow;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnsLocationConsumer<T> implements io.reactivex.functions.Consumer {

    public final TripFlowRouter router;

    public final Location location;

    public ReturnsLocationConsumer(TripFlowRouter tripFlowRouter, Location location) {
        this.router = tripFlowRouter;
        this.location = location;
    }

    @Override
    public void accept(Object obj) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        // A null first value fails on unboxing, and a null second value fails the check below.
        boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
        Boolean hasReturns = (Boolean) pair.getSecond();
        TripFlowRouter tripFlowRouter = this.router;
        Intrinsics.checkNotNullExpressionValue(hasReturns, "hasReturns");
        // Trailing flags false, true; LocationReturnsConsumer makes the same call with true,
        // false.
        tripFlowRouter.routeLocationUpdate(booleanValue, hasReturns, this.location, false, true);
    }
}
