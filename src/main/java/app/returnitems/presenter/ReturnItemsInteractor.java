/*
 * Holds the dependencies of the return-items flow. It passes the shared trip, task, driver,
 * analytics, preferences, tote, data and tracking dependencies to TripCompletionManager and keeps
 * three of them for the return chain. The return classes read these fields directly: tripUseCase
 * for the trip status update, taskRepository2 for marking each task returned, and
 * tripAnalyticsManager2 for the dropoff, returned-to-store and error events.
 */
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
import kotlin.jvm.internal.Intrinsics;

public final class ReturnItemsInteractor extends TripCompletionManager {

    /**
     * Provides the trip status update that runs before any task is returned.
     */
    public final TripReturnsLoader tripUseCase;
    /**
     * The same repository instance also given to the superclass, kept here so ReturnTaskFunction
     * can call updateTaskStatus.
     */
    public final TaskRepository taskRepository2;
    /**
     * Also given to the superclass; ConfirmDropoffConsumer, ReturnedToStoreAction and
     * TripReturnErrorConsumer log through it.
     */
    public final TripEventLogger tripAnalyticsManager2;

    public ReturnItemsInteractor(TripReturnsLoader tripUseCase, TaskRepository taskRepository, TripEventLogger
            tripAnalyticsManager, DriverUseCase driverUseCase, TripRepository tripRepository, AppStatePreferences
            settingsRepository, ToteRepository toteRepository, LogoutUseCase repositoryDataManager,
            TrackingServiceController trackingServiceManager) {
        super(tripRepository, taskRepository, driverUseCase, tripAnalyticsManager, settingsRepository,
                toteRepository, repositoryDataManager, trackingServiceManager);

        Intrinsics.checkNotNullParameter(tripUseCase, "tripUseCase");
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(toteRepository, "toteRepository");
        Intrinsics.checkNotNullParameter(repositoryDataManager, "repositoryDataManager");
        Intrinsics.checkNotNullParameter(trackingServiceManager, "trackingServiceManager");

        this.tripUseCase = tripUseCase;
        this.taskRepository2 = taskRepository;
        this.tripAnalyticsManager2 = tripAnalyticsManager;
    }
}
