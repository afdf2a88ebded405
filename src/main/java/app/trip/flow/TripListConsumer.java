/*
 * Consumer that passes each emitted list to the router's scheduleColdChainTimers; a null list
 * fails the check before any scheduling.
 */
package app.trip.flow;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TripListConsumer<T> implements io.reactivex.functions.Consumer {

    public final TripFlowRouter router;

    public TripListConsumer(TripFlowRouter tripFlowRouter) {
        this.router = tripFlowRouter;
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        TripFlowRouter tripFlowRouter = this.router;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        tripFlowRouter.scheduleColdChainTimers(list);
    }
}
