/*
 * Ignores its argument and asks the presenter's view, if one is attached, to refresh its order
 * list. Its body matches OrdersRefreshConsumer, so the list is redrawn whatever it receives.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;

public final class OrdersRefreshErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final OrdersToPickupPresenter presenter;

    public OrdersRefreshErrorConsumer(OrdersToPickupPresenter ordersToPickupPresenter) {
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
