/*
 * Consumer for a loaded Task that only notifies the view through onTaskLoaded; the Task value
 * itself is not read, and with no view attached nothing happens.
 */
package app.returnorder.items;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter;

import io.reactivex.functions.Consumer;

public final class TaskLoadedConsumer<T> implements Consumer<Task> {
    public final ReturnOrderItemsPresenter presenter;

    public TaskLoadedConsumer(ReturnOrderItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Task it) {
        ReturnOrderItemsView view = this.presenter.view;
        if (view != null) {
            view.onTaskLoaded();
        }
    }
}
