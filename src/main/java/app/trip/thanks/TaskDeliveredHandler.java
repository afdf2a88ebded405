/*
 * Handles the task emitted after the customer is thanked. A picker-flow task is marked delivered
 * locally and the view reports success; any other task makes the view show the thanks error.
 */
package app.trip.thanks;

import app.delivery.util.DeliveryExtensionsKt;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;

import io.reactivex.functions.Consumer;

public final class TaskDeliveredHandler<T> implements Consumer<Task> {
    public final UserThanksPresenter presenter;

    public TaskDeliveredHandler(UserThanksPresenter userThanksPresenter) {
        this.presenter = userThanksPresenter;
    }

    @Override
    public void accept(Task task) {
        if (DeliveryExtensionsKt.isPickerFlow(task)) {
            // The local update is subscribed on its own and is not added to the presenter's
            // disposables.
            this.presenter.interactor.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.DELIVERED).subscribe();
            this.presenter.value.onThanksSuccess();
            return;
        }
        this.presenter.value.showThanksError();
    }
}
