/*
 * Maps each emitted task to the result of marking it as the current task in the interactor's task
 * repository. Downstream receives whatever setAsCurrentTask returns.
 */
package app.trip.flow;

import com.miroro.sparkdriver.data.model.Task;

import app.trip.actions.TripActions;

import java.util.Objects;

public final class TaskSaveMapper<T, R> implements io.reactivex.functions.Function {
    public final TripFlowRouter router;

    public TaskSaveMapper(TripFlowRouter tripFlowRouter) {
        this.router = tripFlowRouter;
    }

    @Override
    public final Object apply(Object o) {
        Task task = (Task) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "it");
        TripActions tripActions = this.router.interactor;
        // Throws NullPointerException when the router has no interactor, so the task is never
        // marked current.
        Objects.requireNonNull(tripActions);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        return tripActions.taskRepository.setAsCurrentTask(task);
    }
}
