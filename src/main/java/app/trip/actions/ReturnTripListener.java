package app.trip.actions;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

/**
 * Return callbacks: one with the driver, trip and task, one with only the trip and task.
 */
public interface ReturnTripListener {
    void onReturnDriver(Driver driver, Trip trip, Task task);

    void onReturnTask(Trip trip, Task task);
}
