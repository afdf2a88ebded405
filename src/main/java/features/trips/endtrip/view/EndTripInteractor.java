/*
 * Combines trip completion with access to call-customer preferences for the end-trip screen. Every
 * other dependency goes to TripCompletionManager, which supplies completeTrip, completeTripLocally
 * and the data manager used by EndTripFragment and CleanDataAction. Only the call-customer
 * preferences are held here; the done button clears them for regular freelancers.
 */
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
import kotlin.jvm.internal.Intrinsics;

public final class EndTripInteractor extends TripCompletionManager {
    public final CallCustomerPreferences callCustomerRepository;

    public EndTripInteractor(CallCustomerPreferences callCustomerRepository, DriverUseCase driverUseCase,
                             TripRepository tripRepository, TaskRepository taskRepository,
                             TripEventLogger tripAnalyticsManager, AppStatePreferences settingsRepository,
                             ToteRepository toteRepository, LogoutUseCase repositoryDataManager,
                             TrackingServiceController trackingServiceManager) {
        // The superclass takes the repositories in its own order: trip and task repositories come
        // before the driver use case, unlike this constructor's order.
        super(tripRepository, taskRepository, driverUseCase, tripAnalyticsManager, settingsRepository, toteRepository, repositoryDataManager, trackingServiceManager);
        // These checks run only after super has returned, so a null argument reaches the
        // superclass constructor before any exception is thrown here.
        Intrinsics.checkNotNullParameter(callCustomerRepository, "callCustomerRepository");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(toteRepository, "toteRepository");
        Intrinsics.checkNotNullParameter(repositoryDataManager, "repositoryDataManager");
        Intrinsics.checkNotNullParameter(trackingServiceManager, "trackingServiceManager");
        this.callCustomerRepository = callCustomerRepository;
    }
}
