/*
 * Defers a local-only status change of the current task to FEEDBACK until call() runs, for example
 * on an Rx scheduler, and returns the repository's result.
 */
package app.ui.feedback;

import com.miroro.sparkdriver.data.model.TaskStatusType;

import java.util.concurrent.Callable;

import app.task.TaskRepository;

public final class FeedbackCallable<V> implements Callable {

    public final FeedbackRepositories owner;

    public FeedbackCallable(FeedbackRepositories repositories) {
        this.owner = repositories;
    }

    @Override
    public Object call() {
        return this.owner.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.FEEDBACK);
    }
}
