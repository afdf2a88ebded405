/*
 * Rx consumer that ignores the emitted value and asks any attached next-task view to refresh its
 * tasks; with no view attached the emission has no effect.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;

import io.reactivex.functions.Consumer;

public final class ViewRefreshConsumer<T> implements Consumer {
    public final DeliveryNextTaskPresenter presenter;

    @Override
    public void accept(Object o) {
        NextTaskView nextTaskView = this.presenter.view;
        if (nextTaskView != null) {
            nextTaskView.refreshTasks();
        }
    }

    public ViewRefreshConsumer(DeliveryNextTaskPresenter deliveryNextTaskPresenter) {
        this.presenter = deliveryNextTaskPresenter;
    }
}
