package app.returnitems.presenter;

import app.driver.DriverUseCase;
import app.analytics.events.TripEventLogger;
import app.logout.LogoutUseCase;
import app.task.TaskRepository;
import app.tote.container.ToteRepository;
import app.data.trip.TripRepository;
import app.trip.actions.TripReturnsLoader;
import app.trips.complete.TripCompletionManager;
import app.prefs.AppStatePreferences;
import app.location.TrackingServiceController;
import t1.m.c.Intrinsics;

/**
 * Adds the return flow's needs to TripCompletionManager. It keeps the trip use case for the status
 * update, plus the task repository and event logger.
 */
public final class ReturnItemsInteractor extends TripCompletionManager {

    public final TripReturnsLoader tripUseCase;
    public final TaskRepository taskRepository2;
    public final TripEventLogger tripAnalyticsManager2;

    /**
     * tripUseCase is kept only here. The task repository and event logger go to the superclass
     * too, and both hold the same objects.
     */
    public ReturnItemsInteractor(TripReturnsLoader tripUseCase, TaskRepository taskRepository, TripEventLogger
            tripAnalyticsManager, DriverUseCase driverUseCase, TripRepository tripRepository, AppStatePreferences
            settingsRepository, ToteRepository toteRepository, LogoutUseCase repositoryDataManager,
            TrackingServiceController trackingServiceManager) {
        super(tripRepository, taskRepository, driverUseCase, tripAnalyticsManager, settingsRepository,
                toteRepository, repositoryDataManager, trackingServiceManager);

        Intrinsics.e(tripUseCase, "tripUseCase");
        Intrinsics.e(taskRepository, "taskRepository");
        Intrinsics.e(tripAnalyticsManager, "tripAnalyticsManager");
        Intrinsics.e(driverUseCase, "driverUseCase");
        Intrinsics.e(tripRepository, "tripRepository");
        Intrinsics.e(settingsRepository, "settingsRepository");
        Intrinsics.e(toteRepository, "toteRepository");
        Intrinsics.e(repositoryDataManager, "repositoryDataManager");
        Intrinsics.e(trackingServiceManager, "trackingServiceManager");

        this.tripUseCase = tripUseCase;
        this.taskRepository2 = taskRepository;
        this.tripAnalyticsManager2 = tripAnalyticsManager;
    }
}
