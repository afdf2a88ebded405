/*
 * Handles an item-click error in two steps. If the presenter holds both a trip and a view, it
 * redisplays the item count for the stored selected position. It then logs the throwable under the
 * OrdersToPickupPresenter tag.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;

import app.util.AppUtilsKt;

public final class ItemClickErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final OrdersToPickupPresenter presenter;

    public ItemClickErrorConsumer(OrdersToPickupPresenter ordersToPickupPresenter) {
        this.presenter = ordersToPickupPresenter;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        OrdersToPickupView view;
        if (this.presenter.trip != null && (view = this.presenter.view) != null) {
            view.showItemCount(this.presenter.selectedPosition);
        }
        // Logging runs even when the view update above is skipped.
        AppUtilsKt.logError("OrdersToPickupPresenter", throwable, "Error on itemClickObserver");
    }
}
