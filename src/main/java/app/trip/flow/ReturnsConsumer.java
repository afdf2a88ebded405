/*
 * Consumer of a pair of booleans that asks the router to route an update with no location and both
 * trailing flags false.
 */
package app.trip.flow;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnsConsumer<T> implements io.reactivex.functions.Consumer {

    public final TripFlowRouter router;

    public ReturnsConsumer(TripFlowRouter tripFlowRouter) {
        this.router = tripFlowRouter;
    }

    @Override
    public void accept(Object obj) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        // The first value is unboxed without a check, so a null there throws a
        // NullPointerException.
        boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
        Boolean hasReturns = (Boolean) pair.getSecond();
        TripFlowRouter tripFlowRouter = this.router;
        // The second value, hasReturns, must be non-null, or this check throws before the router
        // is called.
        Intrinsics.checkNotNullExpressionValue(hasReturns, "hasReturns");
        tripFlowRouter.routeLocationUpdate(booleanValue, hasReturns, null, false, false);
    }
}
