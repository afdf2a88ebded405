package unnamed;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;

import app.trip.deliverydetails.ReturnsDependencies;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Picker-flow delivery steps. Step 0 makes the task the current task, step 1 moves the current
 * task to START_PICKING locally, so the trip refresh routes to picking.
 */
public final class DeliveryFlowStep implements Function<Task, SingleSource<Task>> {
    public final int step;
    public final ReturnsDependencies interactor;

    public DeliveryFlowStep(int step, ReturnsDependencies interactor) {
        this.step = step;
        this.interactor = interactor;
    }

    @Override
    public SingleSource<Task> apply(Task task) {
        if (step == 0) {
            return interactor.taskRepository.setAsCurrentTask(task);
        }
        return interactor.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.START_PICKING);
    }
}
