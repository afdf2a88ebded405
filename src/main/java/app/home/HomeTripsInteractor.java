/*
 * Builds the data behind the home trips screen and rejects tasks after pickup, logging each
 * outcome to trip analytics. fetchHomeTrips either maps the upcoming trips alone or zips them with
 * today's availability, which comes from a cached value or from the formatted weekly schedule. A
 * rejection starts a return through the task repository and, on success, logs the reject and
 * en-route events. Collaborators are public fields that the small consumer and action classes in
 * this package read directly, such as the analytics logger and the tracking controller.
 */
package app.home;

import android.location.Location;

import androidx.annotation.NonNull;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.driver.DriverUseCase;
import app.location.TrackingServiceController;
import app.offer.repository.OfferRepository;
import app.prefs.AppStatePreferences;
import app.prefs.VersionConfigPreferences;
import app.task.TaskRepository;
import availability.AvailabilityRepository;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.reason.RejectPostPickupReturnReason;
import com.miroro.sparkdriver.data.model.trip.HomeTripResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import io.reactivex.Single;

public final class HomeTripsInteractor {

    public final AvailabilityRepository availabilityRepository;
    public final TaskRepository taskRepository;
    public final TripRepository tripRepository;
    public final EstimatedArrivalInteractor estimatedArrivalUseCase;
    public final VersionConfigPreferences configVersionRepository;
    public final DriverUseCase driverUseCase;
    public final OfferRepository offerRepository;
    public final AppStatePreferences settingsRepository;
    public final TripEventLogger tripAnalyticsManager;
    public final TrackingServiceController trackingServiceManager;

    public HomeTripsInteractor(@NonNull TripRepository tripRepository, @NonNull TaskRepository taskRepository,
                               @NonNull DriverUseCase driverUseCase, @NonNull AvailabilityRepository availabilityRepository,
                               @NonNull OfferRepository offerRepository,
                               @NonNull AppStatePreferences settingsRepository, @NonNull VersionConfigPreferences configVersionRepository,
                               @NonNull TripEventLogger tripAnalyticsManager, @NonNull EstimatedArrivalInteractor estimatedArrivalUseCase,
                               @NonNull TrackingServiceController trackingServiceManager) {
        this.tripRepository = tripRepository;
        this.taskRepository = taskRepository;
        this.driverUseCase = driverUseCase;
        this.availabilityRepository = availabilityRepository;
        this.offerRepository = offerRepository;
        this.settingsRepository = settingsRepository;
        this.configVersionRepository = configVersionRepository;
        this.tripAnalyticsManager = tripAnalyticsManager;
        this.estimatedArrivalUseCase = estimatedArrivalUseCase;
        this.trackingServiceManager = trackingServiceManager;
    }

    /**
     * Returns the driver's upcoming trips, with forceRefresh passed through to the repository. A
     * failure is logged and still reaches the subscriber; a successful list is handed to the
     * analytics logger before it is emitted.
     */
    public Single<List<Trip>> fetchTripsData(boolean forceRefresh, @NonNull Driver driver) {
        return tripRepository.getUpcomingTrips(forceRefresh, driver)
                .doOnError(error -> tripAnalyticsManager.logError(error, "Error on getting upcoming trips"))
                .doOnSuccess(tripAnalyticsManager::getUpcomingTrips);
    }

    public Single<String> fetchTodaysAvailability(@NonNull Driver driver) {
        // The cached value is read when the Single is built, not when it is subscribed, so a value
        // stored in between is not seen by this Single.
        String todaysAvailability = availabilityRepository.getTodaysAvailability();
        Single<String> todaysAvailabilitySingle;
        // Null and empty both count as missing. For example, an empty string triggers a fetch of
        // the week schedule, whose result ScheduleMapper formats into today's availability text.
        if (todaysAvailability == null || todaysAvailability.isEmpty()) {
            todaysAvailabilitySingle = availabilityRepository.fetchWeekSchedule(driver.getDriverUserId(), true).map(ScheduleMapper.INSTANCE);
        } else {
            todaysAvailabilitySingle = Single.just(todaysAvailability);
        }
        return todaysAvailabilitySingle;
    }


    /**
     * Fetch upcoming trips for a driver. Also fetches today's availability unless the driver
     * is contracted regular or an associate.
     */
    public Single<HomeTripResponse> fetchHomeTrips(@NonNull final Driver driver, boolean forceRefresh) {
        if (driver.isContractedRegular() || driver.isAssociate()) {
            return fetchTripsData(forceRefresh, driver).map(HomeTripResponseMapper.INSTANCE);
        }

        // Zip subscribes to both sources and combines them only when both succeed. An error from
        // either one fails the whole result, so an availability failure also hides the trips.
        return Single.zip(
                fetchTripsData(forceRefresh, driver),
                fetchTodaysAvailability(driver),
                HomeTripResponseCombiner.INSTANCE
        );
    }

    public Single<Task> rejectPostPickupTask(@NonNull Trip trip, @NonNull Task task,
                                             @NonNull String reasonCode, @NonNull Location location) {
        // One reason object is both sent with the return request and passed to the reject log, so
        // both carry the same code.
        RejectPostPickupReturnReason reason = new RejectPostPickupReturnReason(reasonCode);
        return taskRepository.startReturn(trip, task, reason, location)
                .doOnSuccess(rejectedTask -> {
                    tripAnalyticsManager.logRejectOrder(rejectedTask, trip, reason);
                    tripAnalyticsManager.logEnRouteToReturn(rejectedTask, trip);
                }).doOnError(it -> tripAnalyticsManager.logTripError(trip, it,
                        "Error on rejecting post pickup task orderId:" + task.getOrderId() + ", taskId:" + task.getId()
                                + " for trip:" + trip.getTripId()));
    }
}
