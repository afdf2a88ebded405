/*
 * Mapping step that makes the incoming task the repository's current task and passes on whatever
 * setAsCurrentTask returns to the next operator.
 */
package returns.reject.selectreason;

import com.miroro.sparkdriver.data.model.Task;

import io.reactivex.functions.Function;

public final class UpdateTaskMapper<T, R> implements Function<Task, Object> {

    public final SelectReasonDependencies dependencies;

    public Object apply(Task it) {
        return dependencies.taskRepository.setAsCurrentTask(it);
    }

    public UpdateTaskMapper(SelectReasonDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
