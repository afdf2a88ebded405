/*
 * Stores each emitted position as the presenter's selected position, then shows the item count for
 * that position on the view if one is attached.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;

public final class OrdersIndexConsumer<T> implements io.reactivex.functions.Consumer {
    public final OrdersToPickupPresenter presenter;

    public OrdersIndexConsumer(OrdersToPickupPresenter ordersToPickupPresenter) {
        this.presenter = ordersToPickupPresenter;
    }

    @Override
    public final void accept(Object o) {
        Integer position = (Integer) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(position, "it");
        // Saved before the view check, so the selection is kept even with no view.
        // ItemClickErrorConsumer later reads this value back.
        this.presenter.selectedPosition = position.intValue();
        OrdersToPickupView view = this.presenter.view;
        if (view != null) {
            view.showItemCount(position.intValue());
        }
    }
}
