/*
 * Maps a task to the Completable that clears the current task in the task repository. The task
 * only has to be non-null, because the returned work is the same for any task.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.data.model.Task;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TaskToTripsMapper<T, R> implements Function<Task, Completable> {
    public final RescheduleRepositories repositories;

    public TaskToTripsMapper(RescheduleRepositories repositories) {
        this.repositories = repositories;
    }

    @Override
    public Completable apply(Task task) {
        Intrinsics.checkNotNullParameter(task, "it");
        return this.repositories.taskRepository.clearCurrentTask();
    }
}
