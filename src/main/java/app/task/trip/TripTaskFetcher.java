/*
 * Reads a trip's tasks from getTasksForTrip and, when there are any, passes them with the trip id
 * to insertTasks before emitting the list. An empty list fails the Single with
 * DriverTimeoutException and inserts nothing.
 */
package app.task.trip;

import com.miroro.sparkdriver.data.model.Task;

import java.util.List;

import app.driver.error.DriverTimeoutException;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TripTaskFetcher<T> implements SingleOnSubscribe {
    public final String tripId;

    public TripTaskFetcher(TaskManager taskManager, String tripId) {
        this.taskManager = taskManager;
        this.tripId = tripId;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        List<Task> tripTasks = this.taskManager.taskDataSource.getTasksForTrip(this.tripId);
        if (tripTasks.isEmpty()) {
            emitter.onError(new DriverTimeoutException());
        } else {
            // Insertion comes before onSuccess, so subscribers get the list only after insertTasks
            // returns.
            this.taskManager.taskDataSource.insertTasks(tripTasks, this.tripId);
            emitter.onSuccess(tripTasks);
        }
    }

    public final TaskManager taskManager;
}
