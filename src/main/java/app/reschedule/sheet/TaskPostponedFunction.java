package app.reschedule.sheet;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

/**
 * Last step of a postpone: once the task is on hold, it stops being the current task.
 */
public final class TaskPostponedFunction<T, R> implements Function<Object, Completable> {
    public final RescheduleRepositories repositories;

    public TaskPostponedFunction(RescheduleRepositories repositories) {
        this.repositories = repositories;
    }

    @Override
    public Completable apply(Object task) {
        return repositories.taskRepository.clearCurrentTask();
    }
}
