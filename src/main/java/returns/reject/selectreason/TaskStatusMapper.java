/*
 * Picks which local-only status update to run on the task repository and returns its Single; the
 * incoming task is not read. The constructor flag is checked first, then the feature flag chooses
 * between two fixed statuses.
 */
package returns.reject.selectreason;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;

import app.task.TaskRepository;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public final class TaskStatusMapper<T, R> implements Function<Task, Single> {

    public final SelectReasonDependencies dependencies;

    public final boolean norroVo;


    public Single apply(Task it) {
        Single taskObs;

        if(norroVo) {
            // The mask value 1 makes the status take its declared default rather than the null
            // passed.
            taskObs = TaskRepository.updateTaskStatusLocalOnlyWithDefaults$default(dependencies.taskRepository, (TaskStatusType)null, 1);
        } else if(!dependencies.featureFlagProvider.isNorroVoEnabled()){
            // With the feature flag off the task is marked as arrived at the customer's location;
            // when on, as digital-delivery validated.
            taskObs = dependencies.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.ARRIVED_AT_CUSTOMERS_LOCATION);
        } else {
            taskObs = dependencies.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.DIGITAL_DELIVERY_TASK_VALIDATED);
        }

        return taskObs;
    }

    public TaskStatusMapper(SelectReasonDependencies dependencies, boolean norroVo) {
        this.dependencies = dependencies;
        this.norroVo = norroVo;
    }
}
