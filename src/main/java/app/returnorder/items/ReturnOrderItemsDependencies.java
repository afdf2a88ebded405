/*
 * Bundles a task repository and a returns repository into one holder whose final fields are set
 * once.
 */
package app.returnorder.items;

import app.task.TaskRepository;
import app.trip.actions.ReturnsRepository;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnOrderItemsDependencies {
    public final TaskRepository taskRepository;
    public final ReturnsRepository returnsUseCase;

    public ReturnOrderItemsDependencies(TaskRepository taskRepository,ReturnsRepository returnsUseCase) {
        // A null for either argument fails here at construction rather than at first use.
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(returnsUseCase, "returnsUseCase");
        this.taskRepository = taskRepository;
        this.returnsUseCase = returnsUseCase;
    }

}
