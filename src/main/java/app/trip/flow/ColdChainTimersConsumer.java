/*
 * Hands each emitted list straight to the router's scheduleColdChainTimers.
 */
package app.trip.flow;

import java.util.List;

public final class ColdChainTimersConsumer<T> implements io.reactivex.functions.Consumer {
    public final TripFlowRouter router;

    public ColdChainTimersConsumer(TripFlowRouter tripFlowRouter) {
        this.router = tripFlowRouter;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        TripFlowRouter tripFlowRouter = this.router;
        // A null list throws here instead of reaching the router.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        tripFlowRouter.scheduleColdChainTimers(list);
    }
}
