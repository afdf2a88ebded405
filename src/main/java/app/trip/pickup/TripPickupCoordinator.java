package app.trip.pickup;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import app.task.TaskRepository;
import app.data.trip.TripRepository;
import app.driver.DriverUseCase;
import app.prefs.AppStatePreferences;

/**
 * Holds the repositories and analytics logger that this package's mappers and consumers read
 * directly through its public fields.
 */
public final class TripPickupCoordinator {
    public final DriverUseCase driverUseCase;
    public final TaskRepository taskRepository;
    public final TripRepository tripRepository;
    public final AppStatePreferences settingsRepository;
    public final TripEventLogger tripAnalyticsManager;

    /**
     * Dispatches the trip, then looks up the next pickup task for that trip and location. Both the
     * picked task and any error are logged to analytics against the original trip.
     */
    public final r1.b.s<Task> fetchTaskForTrip(final Trip trip, final Location location) {
        t1.m.c.k.e(trip, "trip");
        t1.m.c.k.e(location, "location");
        r1.b.s g = this.tripRepository.dispatch(trip).l(new r1.b.a0.f() {
            @Override
            public Object apply(Object o) {
                t1.m.c.k.e((Trip) o, "it");
                // The dispatched trip emitted by the first step is discarded. The lookup uses the
                // trip and location passed in.
                return TripPickupCoordinator.this.taskRepository.getNextPickupTask(trip, location);
            }
        }).i(new r1.b.a0.d() {
            @Override
            public void accept(Object o) {
                Task task = (Task) o;
                TripEventLogger tripEventLogger = TripPickupCoordinator.this.tripAnalyticsManager;
                t1.m.c.k.d(task, "it");
                tripEventLogger.logTaskPickup(task, trip);
            }
        }).g(new r1.b.a0.d() {
            @Override
            public void accept(Object o) {
                Throwable th = (Throwable) o;
                TripEventLogger tripEventLogger = TripPickupCoordinator.this.tripAnalyticsManager;
                t1.m.c.k.d(th, "it");
                tripEventLogger.logTripError(trip, th, "Error on order to pickup");
            }
        });
        t1.m.c.k.d(g, "tripRepository.dispatch(…or on order to pickup\") }");
        return g;
    }

    public TripPickupCoordinator(DriverUseCase driverUseCase2, TaskRepository taskRepository2, TripRepository tripRepository2, AppStatePreferences appStatePreferences, TripEventLogger tripEventLogger) {
        t1.m.c.k.e(driverUseCase2, "driverUseCase");
        t1.m.c.k.e(taskRepository2, "taskRepository");
        t1.m.c.k.e(tripRepository2, "tripRepository");
        t1.m.c.k.e(appStatePreferences, "settingsRepository");
        t1.m.c.k.e(tripEventLogger, "tripAnalyticsManager");
        this.driverUseCase = driverUseCase2;
        this.taskRepository = taskRepository2;
        this.tripRepository = tripRepository2;
        this.settingsRepository = appStatePreferences;
        this.tripAnalyticsManager = tripEventLogger;
    }
}
