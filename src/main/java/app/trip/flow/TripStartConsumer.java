/*
 * Consumer that ignores its value and asks the router's view to show the order summary, skipping
 * this when no view is attached.
 */
package app.trip.flow;

import app.trip.actions.TripTaskListener;

public final class TripStartConsumer<T> implements io.reactivex.functions.Consumer {

    public final TripFlowRouter router;

    public TripStartConsumer(TripFlowRouter tripFlowRouter) {
        this.router = tripFlowRouter;
    }

    @Override
    public void accept(Object obj) {
        TripTaskListener tripTaskListener = this.router.view;
        if (tripTaskListener != null) {
            tripTaskListener.showOrderSummary();
        }
    }
}
