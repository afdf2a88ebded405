/*
 * Handles each task the presenter receives. It logs the task, applies the default task flag to any
 * attached view, and records an order-line location event for the en-route-to-customer screen.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;

import app.analytics.events.AppScreen;
import app.analytics.events.TripEventLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.AppUtilsKt;

public final class TaskReceivedFunction extends Lambda implements Function1 {
    public final DeliveryNextTaskPresenter presenter;

    public TaskReceivedFunction(DeliveryNextTaskPresenter deliveryNextTaskPresenter) {
        super(1);
        this.presenter = deliveryNextTaskPresenter;
    }

    @Override
    public Object invoke(Object o) {
        Task task = (Task) o;
        String tagName = AppUtilsKt.getTagName(this.presenter);
        StringBuilder stringBuilder = new StringBuilder("rcvd taskId: ");
        // Appends the task object's string form after the label, and it is logged through the
        // error logger with no throwable.
        stringBuilder.append(task);
        AppUtilsKt.logError(tagName, null, stringBuilder.toString());
        NextTaskView nextTaskView = this.presenter.view;
        if (nextTaskView != null) {
            AppUtilsKt.setTaskFlagDefault(nextTaskView, task);
        }
        // Analytics is recorded even when no view is attached, keyed by the task's order id.
        TripEventLogger tripEventLogger = this.presenter.tripAnalytics;
        String orderId = task.getOrderId();
        tripEventLogger.logOrderLineLocation(orderId, AppScreen.ENROUTE_CUSTOMER);
        return Unit.INSTANCE;
    }
}
