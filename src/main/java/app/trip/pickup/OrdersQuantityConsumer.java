/*
 * Ignores the emitted number and asks the presenter to show pickup details.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;

public final class OrdersQuantityConsumer<T> implements io.reactivex.functions.Consumer {
    public final OrdersToPickupPresenter presenter;

    public OrdersQuantityConsumer(OrdersToPickupPresenter ordersToPickupPresenter) {
        this.presenter = ordersToPickupPresenter;
    }

    @Override
    public final void accept(Object num) {
        // This only happens once the presenter holds a trip; while the trip is null the emission
        // is a no-op.
        if (this.presenter.trip != null) {
            this.presenter.showPickupDetails();
        }
    }
}
