package app.ui.feedback;

import app.feedback.causes.FeedbackCausesRepository;
import app.task.TaskRepository;

import t1.m.c.Intrinsics;

/**
 * Groups the two repositories the feedback flow uses. Both fields are final, so they stay fixed
 * for the object's life.
 */
public final class FeedbackRepositories {

    public final FeedbackCausesRepository feedbackRepository;
    public final TaskRepository taskRepository;

    public FeedbackRepositories(
            FeedbackCausesRepository feedbackRepository,
            TaskRepository taskRepository
    ) {
        Intrinsics.e(feedbackRepository, "feedbackRepository");
        Intrinsics.e(taskRepository, "taskRepository");
        this.feedbackRepository = feedbackRepository;
        this.taskRepository = taskRepository;
    }

}
