package app.task;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.task.trip.TaskManager;

import t1.m.c.k;

/**
 * Ignores the incoming string and loads the next task for the trip fixed at construction.
 */
public final class TripTasksFunction<T, R> implements r1.b.a0.f {
    public final TaskRepository repository;
    public final Trip trip;

    public TripTasksFunction(TaskRepository taskRepository, Trip trip) {
        this.repository = taskRepository;
        this.trip = trip;
    }

    @Override
    public Object apply(Object value) {
        k.e((String) value, "it");
        TaskManager taskManager = repository.localTaskData;
        String tripId = trip.getTripId();
        k.d(tripId, "trip.tripId");
        // This is the same next-task lookup dispatchTrip runs after marking the trip DISPATCHED.
        return taskManager.loadNextTask(tripId);
    }
}
