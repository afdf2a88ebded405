package app.task;

import com.miroro.sparkdriver.data.model.Task;

import t1.m.c.k;

/**
 * Makes each emitted task the current one through the repository.
 */
public final class SetCurrentTaskFunction<T, R> implements r1.b.a0.f {
    public final TaskRepository repository;

    public SetCurrentTaskFunction(TaskRepository taskRepository) {
        this.repository = taskRepository;
    }

    @Override
    public Object apply(Object obj) {
        Task task = (Task) obj;
        k.e(task, "it");
        // Returns the repository's single, so the chain continues only after the local save.
        return repository.setAsCurrentTask(task);
    }
}
