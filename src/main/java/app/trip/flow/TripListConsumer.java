package app.trip.flow;

import java.util.List;

import t1.m.c.k;

/**
 * Hands each emitted trip list, unchanged, to the router's cold chain timer scheduling.
 */
public final class TripListConsumer<T> implements r1.b.a0.d {

    public final TripFlowRouter router;

    public TripListConsumer(TripFlowRouter tripFlowRouter) {
        this.router = tripFlowRouter;
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        TripFlowRouter tripFlowRouter = this.router;
        k.d(list, "it");
        TripFlowRouter.scheduleColdChainTimers(tripFlowRouter, list);
    }
}
