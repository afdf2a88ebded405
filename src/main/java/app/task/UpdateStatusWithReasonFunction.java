/*
 * Stores the task again locally, under the configured status, with a return reason built from the
 * task's own reason code and rejected description. It runs as the second step of
 * updateTaskStatusLocalOnlyWithDefaults$default, after the task's status has been updated locally.
 */
package app.task;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import app.task.trip.TaskManager;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateStatusWithReasonFunction<T, R> implements io.reactivex.functions.Function {
    public final TaskRepository repository;
    public final TaskStatusType type;

    public UpdateStatusWithReasonFunction(TaskRepository taskRepository, TaskStatusType taskStatusType) {
        this.repository = taskRepository;
        this.type = taskStatusType;
    }

    @Override
    public Object apply(Object value) {
        Task task = (Task) value;
        Intrinsics.checkNotNullParameter(task, "it");
        TaskManager taskManager = this.repository.localTaskData;
        TaskStatusType status = this.type;
        String reasonCode = task.getReasonCode();
        // A missing reason code or description becomes an empty string, so the ReturnReason is
        // always built from two non-null strings.
        if (reasonCode == null) {
            reasonCode = "";
        }
        String rejectedDescription = task.getRejectedDescription();
        if (rejectedDescription == null) {
            rejectedDescription = "";
        }
        // The remaining constructor arguments are passed exactly as shown; only the first two come
        // from the task.
        ReturnReason reason = new ReturnReason(reasonCode, rejectedDescription, null, null, 12);
        return taskManager.returnTask(task, status, reason);
    }
}
