/*
 * Ignores the emitted value and asks the presenter's view, if one is attached, to refresh its
 * order list.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;

public final class OrdersRefreshConsumer<T> implements io.reactivex.functions.Consumer {
    public final OrdersToPickupPresenter presenter;

    public OrdersRefreshConsumer(OrdersToPickupPresenter ordersToPickupPresenter) {
        this.presenter = ordersToPickupPresenter;
    }

    @Override
    public final void accept(Object task) {
        // With no attached view the emission is dropped.
        OrdersToPickupView view = this.presenter.view;
        if (view != null) {
            view.refreshOrderList();
        }
    }
}
