/*
 * For each emitted task, applies the default task flag to the presenter's view when one is
 * attached. It then logs an analytics event that places the task's order at the store screen.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;

import app.analytics.events.AppScreen;
import app.analytics.events.TripEventLogger;
import app.util.AppUtilsKt;

public final class OrdersTaskConsumer<T> implements io.reactivex.functions.Consumer {
    public final OrdersToPickupPresenter presenter;

    public OrdersTaskConsumer(OrdersToPickupPresenter ordersToPickupPresenter) {
        this.presenter = ordersToPickupPresenter;
    }

    @Override
    public final void accept(Object o) {
        Task task = (Task) o;
        OrdersToPickupView view = this.presenter.view;
        if (view != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task, "it");
            AppUtilsKt.setTaskFlagDefault(view, task);
        }
        TripEventLogger tripEventLogger = this.presenter.tripAnalyticsManager;
        // Checked again because the check above runs only when a view exists. Analytics logging
        // happens with or without a view.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task, "it");
        String orderId = task.getOrderId();
        // A task with a null order id throws here, and no event is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(orderId, "it.orderId");
        tripEventLogger.logOrderLineLocation(orderId, AppScreen.AT_STORE);
    }
}
