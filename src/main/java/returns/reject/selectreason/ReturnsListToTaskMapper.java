/*
 * Ignores the incoming list and yields the task repository's current task stream, so the chain
 * continues from the current task.
 */
package returns.reject.selectreason;

import java.util.List;

import io.reactivex.functions.Function;

public final class ReturnsListToTaskMapper<T, R> implements Function<List<?>, Object> {

    public final SelectReasonDependencies dependencies;

    public Object apply(List<?> it) {
        return dependencies.taskRepository.currentTaskStream;
    }

    public ReturnsListToTaskMapper(SelectReasonDependencies dependencies) {
        super();
        this.dependencies = dependencies;
    }
}
