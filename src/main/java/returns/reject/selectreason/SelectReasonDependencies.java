/*
 * Bundle of collaborators that the select-reason Rx steps share. It covers task storage and status
 * updates, return reasons, saving returns, and the feature flag that chooses the task status after
 * saving.
 */
package returns.reject.selectreason;

import app.trip.actions.ReturnsRepository;
import app.featureflags.FeatureFlags;
import q.a.a.b.reasons.ReturnReasonsRepository;
import app.task.TaskRepository;

public final class SelectReasonDependencies {
    public final TaskRepository taskRepository;
    public final ReturnReasonsRepository returnReasonsRepository;
    public final ReturnsRepository returnsUseCase;
    public final FeatureFlags featureFlagProvider;

    public SelectReasonDependencies(TaskRepository taskRepository, ReturnReasonsRepository returnReasonsRepository, ReturnsRepository returnsUseCase, FeatureFlags featureFlagProvider) {
        this.taskRepository = taskRepository;
        this.returnReasonsRepository = returnReasonsRepository;
        this.returnsUseCase = returnsUseCase;
        this.featureFlagProvider = featureFlagProvider;
    }
}
