/*
 * Holds the task repository, trip repository and trip event logger that the return flow's loaders,
 * trackers and fragment reach into directly; it defines no methods of its own.
 */
package app.trip.returnflow;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.driver.DriverUseCase;
import app.task.TaskRepository;

public final class TripReturnPresenter {
    public final TaskRepository taskRepository;
    public final TripRepository tripRepository;
    public final TripEventLogger tripAnalyticsManager;

    public TripReturnPresenter(DriverUseCase driverUseCase, TaskRepository taskRepository, TripRepository tripRepository, TripEventLogger tripEventLogger) {
        this.taskRepository = taskRepository;
        this.tripRepository = tripRepository;
        this.tripAnalyticsManager = tripEventLogger;
    }

}
