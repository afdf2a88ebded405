/*
 * Bundles the feedback-cause and task repositories into one dependency, which FeedbackCallable
 * reads to update the task status. Both are required and null-checked at construction.
 */
package app.ui.feedback;

import app.feedback.cause.FeedbackCausesRepository;
import app.task.TaskRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackRepositories {

    public final FeedbackCausesRepository feedbackRepository;
    public final TaskRepository taskRepository;

    public FeedbackRepositories(
            FeedbackCausesRepository feedbackRepository,
            TaskRepository taskRepository
    ) {
        Intrinsics.checkNotNullParameter(feedbackRepository, "feedbackRepository");
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        this.feedbackRepository = feedbackRepository;
        this.taskRepository = taskRepository;
    }

}
