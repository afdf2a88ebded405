/*
 * Lets an RxJava flatMap make each incoming task the current task, by passing it to the
 * repository's setAsCurrentTask and returning the resulting Single.
 */
package app.task;

import com.miroro.sparkdriver.data.model.Task;

import kotlin.jvm.internal.Intrinsics;

public final class SetCurrentTaskFunction<T, R> implements io.reactivex.functions.Function {
    public final TaskRepository repository;

    public SetCurrentTaskFunction(TaskRepository taskRepository) {
        this.repository = taskRepository;
    }

    @Override
    public Object apply(Object obj) {
        Task task = (Task) obj;
        Intrinsics.checkNotNullParameter(task, "it");
        return repository.setAsCurrentTask(task);
    }
}
