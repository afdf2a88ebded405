/*
 * Runs the sign-off for a task when invoked, using the presenter from the owning fragment. Without
 * a return reason on the presenter it does nothing. With one, it submits the presenter's return
 * items through ReturnValidationInteractor, or only marks the task DIGITAL_DELIVERY_TASK_VALIDATED
 * locally when there are no items. The resulting Single is scheduled, shows progress on subscribe
 * and hides it when done. Its subscription is handed to the presenter's addDisposable.
 */
package app.norrovo.taskvalidation;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.features.trips.orderValidation.NorroVoTaskValidationPresenter;

import returns.model.ReturnLineItem;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class SignValidationAction extends Lambda implements Function0 {
    /**
     * Stored as Object and cast to Task in invoke, so a value of another type fails there with
     * ClassCastException.
     */
    public final Object task;
    public final TaskValidationFragment owner;

    @Override
    public Object invoke() {
        NorroVoTaskValidationPresenter presenter = owner.getPresenter();
        Task task = (Task) this.task;

        Intrinsics.checkNotNullParameter(task, "task");
        ReturnReason returnReason = presenter.returnReason;
        // A null reason means no request is made. The method still returns Unit.
        if (returnReason != null) {
            ReturnValidationInteractor interactor = presenter.interactor;
            Set<ReturnLineItem> returnItemViewModels = presenter.returnItems;
            Intrinsics.checkNotNullParameter(task, "task");
            Intrinsics.checkNotNullParameter(returnItemViewModels, "returnItemViewModels");
            Intrinsics.checkNotNullParameter(returnReason, "validationReturnReason");
            Single<Task> signedTask;
            // An empty item set skips submitReturnItems, so no returns are saved and the task's
            // reason fields stay untouched.
            if (!returnItemViewModels.isEmpty()) {
                signedTask = interactor.submitReturnItems(task, returnItemViewModels, returnReason);
            } else {
                signedTask = interactor.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.DIGITAL_DELIVERY_TASK_VALIDATED);
            }

            // Progress is shown when the Single is subscribed. doFinally hides it after success,
            // error or disposal alike.
            Single finalSingle = app.util.AppUtilsKt.applySchedulersSingle(signedTask)
                    .doOnSubscribe(new ShowProgressTaskConsumer<>(presenter, task))
                    .doFinally(new HideProgressCompletionAction(presenter, task));
            Intrinsics.checkNotNullExpressionValue(finalSingle, "interactor.signTaskValid\u2026essBarVisibility(false) }");
            TaskCompletedCallback onSuccess = new TaskCompletedCallback(presenter, task);
            // Errors go to ThrowableLogFunction and the emitted task goes to
            // TaskCompletedCallback. Both callbacks receive the presenter and the task.
            presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(finalSingle, ThrowableLogFunction.INSTANCE, onSuccess));
        }
        return Unit.INSTANCE;
    }

    public SignValidationAction(Object task, TaskValidationFragment owner) {
        super(0);
        this.task = task;
        this.owner = owner;
    }
}
