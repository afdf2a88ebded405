package app.trip.status;

import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.swift.belnerel.model.OrderLineStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BelnerelEventTracker;
import app.driver.DriverUseCase;
import app.barcode.scan.TripStatusRepository;
import app.trip.data.CachedTripSource;
import app.trip.data.SaveTripSource;
import app.trip.data.TripDataSource;
import app.trip.events.TripEventPublisher;
import app.util2.DefaultSingle;

import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.Single;

/**
 * Manager class to make changes to the current trip and update its status.
 * The source data is either from remote {@link TripEventPublisher} or local {@link TripDataSource}.
 * Trip status changes are posted to the remote service and then applied to the local copy.
 * Also serves as an interface class for requesting the current trip.
 */
public final class TripManager {
    public final DriverUseCase driverUseCase;
    public final TripStatusRepository sortCenterTaskStatusUseCase;
    public final TripEventPublisher remoteTripData;
    public final TripDataSource localTripData;
    public final BelnerelEventTracker tripAnalyticsManager;
    public final Single<BelnerelTrip> currentTrip;

    /**
     * Internal class to retrieve the current trip and fetch updated version of the trip.
     */
    static final class CurrentTripFetcher implements io.reactivex.functions.Function {
            final TripManager tripManager;
            final boolean forceRefresh;

            CurrentTripFetcher(TripManager tripManager, boolean forceRefresh) {
                this.tripManager = tripManager;
                this.forceRefresh = forceRefresh;
            }

            @Override
            public Object apply(Object o) {
                BelnerelTrip belnerelTrip = (BelnerelTrip) o;
                return forceRefresh ? tripManager.remoteTripData.getTripSingle(belnerelTrip.getTripId())
                        .flatMap(new SetCurrentTripMapper<>(this)) : new SingleJust<>(belnerelTrip);
            }
        }

    /**
     * Internal class to post a trip status to the remote service and then update the trip locally
     */
    static final class TripStatusWriter implements io.reactivex.functions.Function {
        final TripManager tripManager;
        final TripStatus status;

        TripStatusWriter(TripManager tripManager, TripStatus status) {
            this.tripManager = tripManager;
            this.status = status;
        }

        @Override
        public Object apply(Object o) {
            BelnerelTrip belnerelTrip = (BelnerelTrip) o;
            return tripManager.remoteTripData.postTripStatus(belnerelTrip.getTripId(), status)
                    .doOnComplete(new TripUpdateAction(this, belnerelTrip));
        }
    }

    public TripManager(DriverUseCase driverUseCase, TripStatusRepository sortCenterTaskStatusUseCase, TripEventPublisher remoteTripData, TripDataSource localTripData, BelnerelEventTracker tripAnalyticsManager) {
        this.driverUseCase = driverUseCase;
        this.sortCenterTaskStatusUseCase = sortCenterTaskStatusUseCase;
        this.remoteTripData = remoteTripData;
        this.localTripData = localTripData;
        this.tripAnalyticsManager = tripAnalyticsManager;
        // Built once, over the local trip data. Every read of currentTrip goes through this one
        // source.
        this.currentTrip = DefaultSingle.create(new CachedTripSource<>(localTripData));
    }

    /**
     * Method to fetch current trip. If the cached copy of current trip is expected to be as fresh as current object on the remote site,
     * pass forceRefresh as false, else set it to true to make a remote call to return updated object, persist it and then return the same
     *
     * @param forceRefresh boolean : setting this to true will force methods to return most recent instance of current trip and update
     *                     local trip reference accordingly
     * @return single {@link BelnerelTrip}
     */
    public Single<BelnerelTrip> fetchCurrentTrip(boolean forceRefresh) {
        // Only this method sets the DefaultSingle schedulers. updateTripStatus and startTrip set
        // none here.
        return currentTrip.flatMap(new CurrentTripFetcher(this, forceRefresh))
                .subscribeOn(DefaultSingle.SUBSCRIBE_SCHEDULER).observeOn(DefaultSingle.OBSERVE_SCHEDULER);
    }

    /**
     * Method to update trip status
     *
     * @param tripStatus specific status to be updated
     * @return completable of the update
     */
    public io.reactivex.Completable updateTripStatus(TripStatus tripStatus) {
        // The status is posted for whatever trip currentTrip yields at subscription, not for a
        // trip passed in.
        return currentTrip.flatMapCompletable(new TripStatusWriter(this, tripStatus));
    }

    /**
     * Method to set current trip.
     *
     * @param belnerelTrip object to be set as current BelnerelTrip
     * @return single containing BelnerelTrip
     */
    public Single<BelnerelTrip> setCurrentTrip(BelnerelTrip belnerelTrip) {
        return DefaultSingle.create(new SaveTripSource<>(localTripData, belnerelTrip));
    }

    /**
     * Method to start a trip
     */
    public io.reactivex.Completable startTrip(BelnerelTrip belnerelTrip) {
        // savedTrip is ignored. updateTripStatus works on currentTrip, so the save comes first for
        // the new trip to be the one moved to ENROUTE_TO_PICKUP.
        return setCurrentTrip(belnerelTrip).flatMapCompletable(savedTrip -> updateTripStatus(TripStatus.ENROUTE_TO_PICKUP));
    }

    /**
     * Mark an OrderLine as failed
     */
    public io.reactivex.Completable markOrderLineFailed(BelnerelTrip trip, String orderLineId, String reason) {
        // postOrderLineStatus takes reason before orderLineId, the reverse of this method's
        // parameters.
        return remoteTripData.postOrderLineStatus(trip, reason, orderLineId, OrderLineStatus.FAILED, null);
    }

    /**
     * Record an action for a specific OrderLineStatus
     */
    public static io.reactivex.Completable recordOrderLineEvent(TripManager tripManager, BelnerelTrip trip, String reason, String orderLineId, OrderLineStatus eventType, String deliveryBarCode, int defaultMask) {
        // Static, so the manager is passed in explicitly. The argument order is the same as in
        // markOrderLineFailed.
        return tripManager.remoteTripData.postOrderLineStatus(trip, reason, orderLineId, eventType, deliveryBarCode);
    }

    /**
     * Removes the given order lines (containers) from the current trip on the server.
     */
    public io.reactivex.Single<String> removeOrderLines(com.miroro.swift.belnerel.model.RemoveContainerRequest request) {
        return remoteTripData.apiService.removeContainer(request);
    }
}
