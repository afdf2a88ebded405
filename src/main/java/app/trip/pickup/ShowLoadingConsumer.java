/*
 * RxJava consumer that turns the presenter view's loading toggle on and ignores the emitted value;
 * HideLoadingAction passes false to the same callback.
 */
package app.trip.pickup;

import app.callbacks.BooleanCallback;
import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;
import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer<T> implements Consumer {
    public final OrdersToPickupPresenter presenter;

    @Override
    public void accept(Object obj) {
        // Read from the presenter at call time; a null view skips the call.
        BooleanCallback view = this.presenter.view;
        if (view != null) {
            view.onToggled(true);
        }
    }

    public ShowLoadingConsumer(OrdersToPickupPresenter ordersToPickupPresenter) {
        this.presenter = ordersToPickupPresenter;
    }
}
