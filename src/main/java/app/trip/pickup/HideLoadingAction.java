/*
 * RxJava Action that switches the presenter view's loading toggle off when run; with a null view
 * it does nothing.
 */
package app.trip.pickup;

import app.callbacks.BooleanCallback;
import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;
import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final OrdersToPickupPresenter presenter;

    @Override
    public final void run() {
        // The view is read from the presenter on every run rather than captured, so a view set or
        // cleared later is honoured.
        BooleanCallback view = this.presenter.view;
        if (view != null) {
            view.onToggled(false);
        }
    }

    public HideLoadingAction(OrdersToPickupPresenter ordersToPickupPresenter) {
        this.presenter = ordersToPickupPresenter;
    }
}
