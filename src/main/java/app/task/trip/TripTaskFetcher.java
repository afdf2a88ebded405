package app.task.trip;

import com.miroro.sparkdriver.data.model.Task;

import java.util.List;

import app.driver.error.DriverTimeoutException;

import r1.b.t;
import r1.b.v;

import t1.m.c.Intrinsics;

/**
 * Gets the trip's tasks from getTripTasks.
 */
public final class TripTaskFetcher<T> implements v {
    public final String tripId;

    public TripTaskFetcher(TaskManager taskManager, String tripId) {
        this.taskManager = taskManager;
        this.tripId = tripId;
    }

    @Override
    public final void a(t emitter) {
        Intrinsics.e(emitter, "it");
        List<Task> tripTasks = this.taskManager.taskDataSource.getTripTasks(this.tripId);
        // An empty list fails with DriverTimeoutException and nothing is saved. Otherwise the list
        // is saved under tripId before it is emitted.
        if (tripTasks.isEmpty()) {
            emitter.a(new DriverTimeoutException());
        } else {
            this.taskManager.taskDataSource.saveTasks(tripTasks, this.tripId);
            emitter.onSuccess(tripTasks);
        }
    }

    public final TaskManager taskManager;
}
