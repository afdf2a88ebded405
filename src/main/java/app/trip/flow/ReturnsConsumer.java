package app.trip.flow;

import t1.m.c.k;

/**
 * Routes with no location and both trailing flags false. The pair's first value must be non-null.
 */
public final class ReturnsConsumer<T> implements r1.b.a0.d {

    public final TripFlowRouter router;

    public ReturnsConsumer(TripFlowRouter tripFlowRouter) {
        this.router = tripFlowRouter;
    }

    @Override
    public void accept(Object obj) {
        t1.d pair = (t1.d) obj;
        boolean booleanValue = ((Boolean) pair.a).booleanValue();
        Boolean bool = (Boolean) pair.b;
        TripFlowRouter tripFlowRouter = this.router;
        k.d(bool, "hasReturns");
        TripFlowRouter.routeLocationUpdate$default(tripFlowRouter, booleanValue, bool, null, false, false, 28);
    }
}
