/*
 * Receives the saved task and only tells the presenter's current view that the task was saved. The
 * task's contents are not used, and with no view attached the event is dropped.
 */
package returns.reject.selectreason;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.reject.associate.selectReason.SelectReasonPresenter;

import io.reactivex.functions.Consumer;

public final class SelectReasonTaskConsumer<T> implements Consumer<Task> {

    public final SelectReasonPresenter presenter;

    @Override
    public void accept(Task it) {
        SelectReasonView view = this.presenter.view;
        if (view != null) {
            view.onTaskSaved();
        }
    }

    public SelectReasonTaskConsumer(SelectReasonPresenter presenter) {
        this.presenter = presenter;
    }
}
