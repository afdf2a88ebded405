package features.trips.endtrip.view;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.driver.DriverUseCase;
import app.location.TrackingServiceController;
import app.logout.LogoutUseCase;
import app.prefs.AppStatePreferences;
import app.task.TaskRepository;
import app.tote.container.ToteRepository;
import app.trip.actions.CallCustomerPreferences;
import app.trips.complete.TripCompletionManager;
import t1.m.c.k;

/**
 * Trip completion manager that also holds the call-customer preferences. The Done button clears
 * these for regular freelancers before completing.
 */
public final class EndTripInteractor extends TripCompletionManager {
    public final CallCustomerPreferences callCustomerRepository;

    public EndTripInteractor(CallCustomerPreferences callCustomerRepository, DriverUseCase driverUseCase,
                             TripRepository tripRepository, TaskRepository taskRepository,
                             TripEventLogger tripAnalyticsManager, AppStatePreferences settingsRepository,
                             ToteRepository toteRepository, LogoutUseCase repositoryDataManager,
                             TrackingServiceController trackingServiceManager) {
        // Java requires super to come first, so the parent receives the arguments before the
        // checks below run.
        super(tripRepository, taskRepository, driverUseCase, tripAnalyticsManager, settingsRepository, toteRepository, repositoryDataManager, trackingServiceManager);
        k.e(callCustomerRepository, "callCustomerRepository");
        k.e(driverUseCase, "driverUseCase");
        k.e(tripRepository, "tripRepository");
        k.e(taskRepository, "taskRepository");
        k.e(tripAnalyticsManager, "tripAnalyticsManager");
        k.e(settingsRepository, "settingsRepository");
        k.e(toteRepository, "toteRepository");
        k.e(repositoryDataManager, "repositoryDataManager");
        k.e(trackingServiceManager, "trackingServiceManager");
        this.callCustomerRepository = callCustomerRepository;
    }
}
