/*
 * Marks a task as returned or rejected with a reason, as the body of an RxJava Single. It sets the
 * status name, reason code and description on the passed Task, refreshes the stored current task
 * only when the ids match, writes the task through rejectTask and emits the same mutated instance.
 */
package app.task.trip;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnTaskUpdater<T> implements SingleOnSubscribe<Task> {
    public final ReturnReason returnReason;
    public final Task task;
    public final TaskStatusType status;

    public ReturnTaskUpdater(TaskManager taskManager, Task task, TaskStatusType status, ReturnReason returnReason) {
        this.taskManager = taskManager;
        this.task = task;
        this.status = status;
        this.returnReason = returnReason;
    }

    @Override
    public final void subscribe(SingleEmitter<Task> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        // The caller's Task object is changed in place, so any holder of it sees these fields even
        // before the database write.
        this.task.setDeliveryStatus(this.status.name());
        this.task.setReasonCode(this.returnReason.getCode());
        this.task.setRejectedDescription(this.returnReason.getDescription());
        // Only the stored current task is replaced, and only when it is this task
        if (this.taskManager.taskRepository.getTask() != null && Intrinsics.areEqual(this.taskManager.taskRepository.getTask().getId(), this.task.getId())) {
            this.taskManager.taskRepository.setTask(this.task);
        }
        // The database write happens whether or not the stored current task matched.
        this.taskManager.taskDataSource.rejectTask(this.task);
        emitter.onSuccess(this.task);
    }

    public final TaskManager taskManager;
}
