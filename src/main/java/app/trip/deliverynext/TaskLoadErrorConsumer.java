/*
 * Rx error consumer for loading the task list and trip. It logs the throwable under the
 * delivery-next presenter's tag with a fixed message and leaves the view as it is.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;

import io.reactivex.functions.Consumer;
import app.util.AppUtilsKt;

public final class TaskLoadErrorConsumer<T> implements Consumer {
    public final DeliveryNextTaskPresenter presenter;

    public TaskLoadErrorConsumer(DeliveryNextTaskPresenter deliveryNextTaskPresenter) {
        this.presenter = deliveryNextTaskPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Something went wrong on getting task list and trip");
    }
}
