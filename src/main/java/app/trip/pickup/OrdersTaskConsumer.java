package app.trip.pickup;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;

import app.analytics.events.AppScreen;
import app.analytics.events.TripEventLogger;
import app.util.AppUtilsKt;

public final class OrdersTaskConsumer<T> implements r1.b.a0.d {
    public final OrdersToPickupPresenter presenter;

    public OrdersTaskConsumer(OrdersToPickupPresenter ordersToPickupPresenter) {
        this.presenter = ordersToPickupPresenter;
    }

    /**
     * The task is flagged on the view only while a view is attached. The order-line analytics
     * event is logged regardless.
     */
    @Override
    public final void accept(Object o) {
        Task task = (Task) o;
        OrdersToPickupView view = this.presenter.view;
        if (view != null) {
            t1.m.c.k.d(task, "it");
            AppUtilsKt.setTaskFlagDefault(view, task, false, 2, null);
        }
        TripEventLogger tripEventLogger = this.presenter.tripAnalyticsManager;
        t1.m.c.k.d(task, "it");
        String orderId = task.getOrderId();
        t1.m.c.k.d(orderId, "it.orderId");
        // The screen reported here is always AT_STORE. A null order id would stop the event.
        tripEventLogger.logOrderLineLocation(orderId, AppScreen.AT_STORE);
    }
}
