/*
 * Shows an updated task's details by passing the presenter's current trip and the task to
 * showTaskDetails. Nothing happens without a view. With a view but no trip set yet, it throws
 * UninitializedPropertyAccessException, so the trip must be loaded first.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TaskUpdateConsumer<T> implements Consumer<Task> {
    public final DeliveryProgressPresenter presenter;

    public TaskUpdateConsumer(DeliveryProgressPresenter deliveryProgressPresenter) {
        this.presenter = deliveryProgressPresenter;
    }

    @Override
    public void accept(Task task) {
        DeliveryProgressView deliveryProgressView = this.presenter.view;
        if (deliveryProgressView != null) {
            Trip trip = this.presenter.trip;
            if (trip != null) {
                deliveryProgressView.showTaskDetails(trip, task);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
        }
    }
}
