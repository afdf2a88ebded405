/*
 * Ignores the emitted task and asks the presenter's view, if one is attached, to refresh its order
 * list. Its body matches OrdersRefreshConsumer.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;

public final class TaskRefreshConsumer<T> implements io.reactivex.functions.Consumer {
    public final OrdersToPickupPresenter presenter;

    public TaskRefreshConsumer(OrdersToPickupPresenter ordersToPickupPresenter) {
        this.presenter = ordersToPickupPresenter;
    }

    @Override
    public final void accept(Object task) {
        OrdersToPickupView view = this.presenter.view;
        if (view != null) {
            view.refreshOrderList();
        }
    }
}
