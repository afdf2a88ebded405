/*
 * Handles each task from the presenter's confirm subject: logs the received task, asks the view to
 * open the order line screen and logs the order line location to trip analytics.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import app.analytics.events.AppScreen;
import app.analytics.events.TripEventLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.AppUtilsKt;

public final class TaskReceivedHandler extends Lambda implements Function1 {
    public final DeliveryProgressPresenter presenter;

    @Override
    public Object invoke(Object received) {
        Task it = (Task) received;
        // Goes through logError with no throwable, so the received task is written at error level.
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), null, "rcvd taskId: " + it);
        DeliveryProgressView view = this.presenter.view;
        if (view != null) {
            // false means the order line screen opens with ETA editing off.
            view.onTaskReturnsChanged(it, false);
        }

        // The analytics event is logged even when there is no view.
        TripEventLogger tripAnalytics = this.presenter.tripAnalytics;
        String orderId = it.getOrderId();
        tripAnalytics.logOrderLineLocation(orderId, AppScreen.ENROUTE_CUSTOMER);
        return Unit.INSTANCE;
    }

    public TaskReceivedHandler(DeliveryProgressPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
