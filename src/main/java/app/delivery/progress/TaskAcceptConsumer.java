/*
 * Forwards each received Task to the presenter's view as a task status update, carrying the
 * alternate-address flag fixed at construction.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

public final class TaskAcceptConsumer<T> implements io.reactivex.functions.Consumer {
    public final DeliveryProgressPresenter presenter;
    public final boolean useAlternate;

    public TaskAcceptConsumer(DeliveryProgressPresenter presenter, boolean useAlternate) {
        this.presenter = presenter;
        this.useAlternate = useAlternate;
    }

    @Override
    public void accept(Object resp) {
        Task task = (Task) resp;
        DeliveryProgressView view = this.presenter.view;
        // When the presenter has no view at this moment, the task is dropped and nothing is shown.
        if (view != null) {
            view.updateTaskStatus(task, useAlternate);
        }
    }
}
