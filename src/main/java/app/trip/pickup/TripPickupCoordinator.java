/*
 * Holds the driver use case, repositories, preferences and analytics logger; the pickup mapper and
 * consumer classes reach these through public fields. fetchTaskForTrip dispatches a trip, then
 * dispatches its task for a location, and logs either the delivery start or the error.
 * pickReadyStatus fetches the trip's pick-ready status and logs the result or the error. Neither
 * method subscribes, so callers own subscription and scheduling.
 */
package app.trip.pickup;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import app.task.TaskRepository;
import app.data.trip.TripRepository;
import app.driver.DriverUseCase;
import app.prefs.AppStatePreferences;

public final class TripPickupCoordinator {
    /**
     * Read by TripPickupLoader to fetch the driver alongside the trip's tasks.
     */
    public final DriverUseCase driverUseCase;
    public final TaskRepository taskRepository;
    public final TripRepository tripRepository;
    public final AppStatePreferences settingsRepository;
    /**
     * Shared analytics sink. The status setter, the error handler and the loader log through this
     * field.
     */
    public final TripEventLogger tripAnalyticsManager;

    /**
     * Builds a Single that runs the trip dispatch first, then the task dispatch with the original
     * trip and location, and yields the task. Success and error are only observed, so an error
     * still reaches the subscriber.
     */
    public final io.reactivex.Single<Task> fetchTaskForTrip(final Trip trip, final Location location) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
        // flatMap makes the task dispatch wait for the trip dispatch to succeed. The trip that the
        // first dispatch emits is only null-checked and then set aside.
        io.reactivex.Single g = this.tripRepository.dispatchTrip(trip).flatMap(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object o) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Trip) o, "it");
                // Uses the captured trip and location rather than the trip emitted upstream.
                return TripPickupCoordinator.this.taskRepository.dispatchTrip(trip, location);
            }
        }).doOnSuccess(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Task task = (Task) o;
                TripEventLogger tripEventLogger = TripPickupCoordinator.this.tripAnalyticsManager;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task, "it");
                tripEventLogger.logStartDelivery(task, trip);
            }
        }).doOnError(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                TripEventLogger tripEventLogger = TripPickupCoordinator.this.tripAnalyticsManager;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
                // doOnError sees a failure from either dispatch, so both are logged with the same
                // message.
                tripEventLogger.logTripError(trip, throwable, "Error on order to pickup");
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "tripRepository.dispatch(…or on order to pickup\") }");
        return g;
    }

    /**
     * Each dependency is null-checked, so a missing one fails construction with its parameter
     * name.
     */
    public TripPickupCoordinator(DriverUseCase driverUseCase2, TaskRepository taskRepository2, TripRepository tripRepository2, AppStatePreferences appStatePreferences, TripEventLogger tripEventLogger) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverUseCase2, "driverUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskRepository2, "taskRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripRepository2, "tripRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStatePreferences, "settingsRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        this.driverUseCase = driverUseCase2;
        this.taskRepository = taskRepository2;
        this.tripRepository = tripRepository2;
        this.settingsRepository = appStatePreferences;
        this.tripAnalyticsManager = tripEventLogger;
    }

    /**
     * Fetches the trip's pick-ready status. The received status and any error are logged to
     * analytics against the trip.
     */
    public final io.reactivex.Single<com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse> pickReadyStatus(Trip trip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        // Neither hook changes the emitted response. An error is logged and then passed on to the
        // subscriber.
        return this.tripRepository.getPickupReadyStatus(trip)
                .doOnSuccess(new TripPickupStatusSetter<>(this, trip))
                .doOnError(new TripPickReadyStatusErrorHandler<>(this, trip));
    }
}
