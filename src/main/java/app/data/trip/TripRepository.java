/*
 * Central data access for trips, joining a local store and its database, a remote fetcher, a
 * config checker and an analytics logger. Every method except removeTrip returns an Rx Single or
 * Completable chained from this package's helper classes. Status flows follow one order: save the
 * given trip as current, read the current trip back, write the new status, then send the location.
 * Trip lists prefer stored trips over a server fetch.
 */
package app.data.trip;

import android.location.Location;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.TripEventLogger;
import app.util2.DefaultSingle;
import app.database.TripDao;
import app.feedback.causes.factory.FeedbackCausesDependencies;
import app.trip.cache.ClearTripCache;
import app.trip.cache.SaveTripToCache;
import app.trip.cache.TripLoadSingle;
import app.trip.cache.TripStore;
import app.trip.cache.UpdateTripPickReadyStatus;
import app.trip.cache.UpdateTripStatus;
import app.trip.fetch.TripFetcher;
import app.version.VersionChecker;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverType;
import com.miroro.sparkdriver.data.model.PostLocationRequest;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TrackingType;
import com.miroro.sparkdriver.data.model.TripInfo;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.DriverLocation;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.List;
import java.util.TimeZone;

public final class TripRepository {
    /**
     * Remote side: apiService posts locations, failSafeApiService reads pickup status, and
     * TripAction and TripSaveFunction reach it through this field.
     */
    public final TripFetcher remoteTripData;
    /**
     * Local side: its tripDataSource is the trips DAO used for deletes and queries, and
     * deleteLocalTrip clears its tripRepository member.
     */
    public final TripStore localTripData;
    public final VersionChecker configVersionUseCase;
    public final TripEventLogger tripAnalyticsManager;
    public final FeedbackCausesDependencies remoteFeedback;

    public TripRepository(TripFetcher remoteTripData, TripStore localTripData, VersionChecker configVersionUseCase, TripEventLogger tripAnalyticsManager, FeedbackCausesDependencies remoteFeedback) {
        this.remoteTripData = remoteTripData;
        this.localTripData = localTripData;
        this.configVersionUseCase = configVersionUseCase;
        this.tripAnalyticsManager = tripAnalyticsManager;
        this.remoteFeedback = remoteFeedback;
    }

    /**
     * enrouteToPickup and arriveAtStore call this first because updateTripStatus does not take a
     * trip; it reads the current one back through TripLoadSingle.
     */
    public final Single<Trip> setCurrentTrip(Trip trip) {
        return DefaultSingle.create(new SaveTripToCache<>(this.localTripData, trip));
    }

    /**
     * CompletableFromAction defers the clear until subscription, so calling this method alone
     * clears nothing.
     */
    public final Completable deleteLocalTrip() {
        Action deleteAction = new Action() {
            @Override
            public final void run() {
                TripRepository.this.localTripData.tripRepository.clear();
            }
        };
        return new CompletableFromAction(deleteAction);
    }

    /**
     * Deletes right away on the calling thread, by trip id, with no analytics event, unlike
     * TripDeleteAction, which logs after the same delete.
     */
    public final void removeTrip(Trip trip) {
        TripDao tripDao = this.localTripData.tripDataSource;
        String tripId = trip.getTripId();
        tripDao.deleteTrip(tripId);
    }

    /**
     * Writes DISPATCHED for the given trip when subscribed. Unlike updateTripStatus, it neither
     * reads the current trip back nor sends a location.
     */
    public final Single<Trip> dispatchTrip(Trip trip) {
        UpdateTripStatus updateStatus = new UpdateTripStatus<>(this.localTripData, trip, TripStatus.DISPATCHED);
        return new SingleCreate<>(updateStatus);
    }

    // Loads the current trip, stores the new status, then sends the location.
    public final Single<Trip> updateTripStatus(TripStatus status, Location location) {
        // SingleCreate reads again on each subscription, so the status lands on whichever trip is
        // current at that moment.
        Single currentTrip = new SingleCreate<>(new TripLoadSingle<>(this.localTripData));
        TripAction statusAction = new TripAction<>(0, this, status);
        // The status write starts only after the current trip is emitted; if the read fails,
        // nothing is written.
        Single statusUpdated = new SingleFlatMap<>(currentTrip, statusAction);
        TripAction locationAction = new TripAction<>(1, this, location);
        // The location is sent only after the status write succeeds, and it receives the trip that
        // write emitted; a failed write skips the send and its error reaches the subscriber.
        Single p = new SingleFlatMap<>(statusUpdated, locationAction);
        Consumer logUpdate = new Consumer() {
            @Override
            public void accept(Object obj) {
                Trip trip = (Trip) obj;
                TripEventLogger.logTripEventDefault(TripRepository.this.tripAnalyticsManager, trip, "updateTripStatus", null, null, 12, null);
            }
        };
        // The log runs only on success, with the trip from the location step; errors pass through
        // without this event.
        return new SingleDoOnSuccess<>(p, logUpdate);
    }

    /**
     * Builds one location report and sends it through the API. The tracking type is TRIP with a
     * trip and TRACKING without one.
     */
    public final Completable postLocation(Location location, Driver driver, Trip trip, Task task) {
        TripInfo tripInfo;
        TrackingType trackingType;
        String str2 = null;
        if (trip != null) {
            String tripId = trip.getTripId();
            String tripExternalId = trip.getTripExternalId();
            // With no external id, the internal trip id fills both id slots of TripInfo.
            if (tripExternalId == null) {
                tripExternalId = trip.getTripId();
            }
            // Without a task, the order id is null and the tenant id is the value parsed from "7".
            tripInfo = new TripInfo(tripId, tripExternalId, task != null ? task.getOrderId() : null, task != null ? task.getTenantId() : Integer.parseInt("7"));
        } else {
            tripInfo = null;
        }
        if (tripInfo == null) {
            trackingType = TrackingType.TRACKING;
        } else {
            trackingType = TrackingType.TRIP;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        TimeZone aDefault = TimeZone.getDefault();
        String displayName = aDefault.getDisplayName();
        DriverType driverType = driver.getDriverType();
        // Accuracy is cast from float to int, which truncates, so 12.9 becomes 12. The driver type
        // goes as its enum name, or null if unset, and the timestamp is taken when postLocation is
        // called, not when subscribed.
        final PostLocationRequest postLocationRequest = new PostLocationRequest(new DriverLocation(latitude, longitude, displayName, (int) location.getAccuracy()), trackingType, System.currentTimeMillis(), driver.getDriverUserId(), driverType != null ? driverType.name() : str2, tripInfo);
        TripEventLogger logger = this.tripAnalyticsManager;
        // This requested event is sent at call time, even if the returned Completable is never
        // subscribed.
        AnalyticsEvent requestedEvent = logger.buildEvent2("postLocation", "requested");
        logger.putLocationRequest(requestedEvent, postLocationRequest);
        logger.sendEvent(requestedEvent);
        // Result and error events carry the same request object, so all three events of one call
        // describe the same payload.
        Completable h = this.remoteTripData.apiService.postDriverLocation(postLocationRequest).doOnComplete(new Action() {
            @Override
            public final void run() {
                TripEventLogger logger2 = TripRepository.this.tripAnalyticsManager;
                AnalyticsEvent resultEvent = logger2.buildEvent2("postLocation", "result");
                logger2.putLocationRequest(resultEvent, postLocationRequest);
                logger2.sendEvent(resultEvent);
            }
        }).doOnError(new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable throwable = (Throwable) obj;
                TripEventLogger logger2 = TripRepository.this.tripAnalyticsManager;
                AnalyticsEvent errorEvent = logger2.buildErrorEvent2(throwable, "postLocation", null);
                logger2.putLocationRequest(errorEvent, postLocationRequest);
                logger2.sendEvent(errorEvent);
            }
        });
        return h;
    }

    /**
     * The saved trip value is ignored; updateTripStatus reads the current trip back, then writes
     * ENROUTE_TO_PICKUP and sends the location.
     */
    public final Single<Trip> enrouteToPickup(Trip trip, final Location location) {
        Single l = setCurrentTrip(trip).flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                return TripRepository.this.updateTripStatus(TripStatus.ENROUTE_TO_PICKUP, location);
            }
        });
        return l;
    }

    /**
     * Stores the returned TripPickReadyStatus on the given trip locally, then emits the server
     * response rather than the updated trip; a failed local write fails the whole Single.
     */
    public final Single<TripPickupReadyStatusResponse> getPickupReadyStatus(final Trip trip) {
        TripFetcher tripFetcher = this.remoteTripData;
        String tripId = trip.getTripId();
        Single l = tripFetcher.failSafeApiService.getPickupReadyStatus(tripId).flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                TripPickupReadyStatusResponse tripPickupReadyStatusResponse = (TripPickupReadyStatusResponse) obj;
                TripStore localData = TripRepository.this.localTripData;
                TripPickReadyStatus tripPickReadyStatus = tripPickupReadyStatusResponse.getTripPickReadyStatus();
                Single saved = new SingleCreate<>(new UpdateTripPickReadyStatus<>(localData, trip, tripPickReadyStatus));
                return saved.map(new PickupResponseMapper<>(tripPickupReadyStatusResponse));
            }
        });
        return l;
    }

    /**
     * Same chain as enrouteToPickup with ARRIVED_AT_STORE, so the location is sent after the
     * status write here too.
     */
    public final Single<Trip> arriveAtStore(Trip trip, final Location location) {
        Single l = setCurrentTrip(trip).flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                return TripRepository.this.updateTripStatus(TripStatus.ARRIVED_AT_STORE, location);
            }
        });
        return l;
    }

    /**
     * Unlike the other status flows, this writes COMPLETED on the trip the save emits, sends no
     * location and logs no event.
     */
    public final Single<Trip> completeTrip(Trip trip) {
        Single l = setCurrentTrip(trip).flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                Trip current = (Trip) obj;
                return TripRepository.this.localTripData.updateTripStatus(current, TripStatus.COMPLETED);
            }
        });
        return l;
    }

    public final Completable deleteCurrentTrip() {
        return new CompletableFromAction(new ClearTripCache(this.localTripData));
    }

    /**
     * Each subscription reads the current trip anew through TripLoadSingle.
     */
    public final Single<Trip> getCurrentTrip() {
        return new SingleCreate<>(new TripLoadSingle<>(this.localTripData));
    }

    /**
     * The driver's upcoming trips for the home screen: the stored trips, or, when none is stored or
     * a refresh is forced, the server's, synced into the store first (TripListLoader).
     */
    public final Single<List<Trip>> getUpcomingTrips(boolean forceRefresh, Driver driver) {
        // fromCallable defers the store read to subscription; TripListLoader then chooses between
        // the stored list and a server fetch.
        return Single.fromCallable(this.localTripData::getIncompleteTrips).flatMap(new TripListLoader<>(this, forceRefresh, driver));
    }

    /**
     * Makes the given trip the current one again and emits it, as resuming a started trip needs.
     */
    public final Single<Trip> refreshTrip(Trip trip) {
        // Returns the same Single that setCurrentTrip builds, so resuming writes no status and
        // sends no location.
        return setCurrentTrip(trip);
    }
}
