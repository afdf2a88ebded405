/*
 * For each task from the presenter's photo subject, asks the view to show the arrival dialog for
 * that task.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

public final class TripTaskConsumer<T> implements io.reactivex.functions.Consumer {
    public final DeliveryProgressPresenter presenter;

    @Override
    public void accept(Object it) {
        Task task = (Task) it;
        DeliveryProgressPresenter deliveryPresenter = this.presenter;
        // The trip is read from the presenter each time a task arrives, so it is the presenter's
        // trip at that moment.
        Trip trip = deliveryPresenter.trip;
        DeliveryProgressView view = deliveryPresenter.view;
        // With no view attached to the presenter, the task is dropped.
        if (view != null) {
            view.showTaskArrival(trip, task);
        }
    }

    public TripTaskConsumer(DeliveryProgressPresenter presenter) {
        this.presenter = presenter;
    }
}
