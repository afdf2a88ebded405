/*
 * Builds the Rx pipelines for a driver's offers: accepting or rejecting an available offer,
 * reporting the rejection of an associated offer, and loading completed trips page by page. Every
 * call first loads the current driver through DriverUseCase for the driver user id, maps it to a
 * request and flat-maps to one of the two API clients. Results pass through the validators and
 * mappers kept alongside this class, and the accept and completed-trip flows also send events
 * through the offer tracker. Nothing runs until a returned Single is subscribed.
 */
package app.offer.repository;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.AcceptOfferRequest;
import com.miroro.sparkdriver.data.model.offer.AcceptOfferResponse;
import com.miroro.sparkdriver.data.model.offer.AssociateRejectOfferRequest;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.offer.RejectOfferRequest;
import com.miroro.sparkdriver.data.model.offer.RejectOfferResponse;

import java.util.List;

import app.analytics.events.OfferEventTracker;
import app.analytics.events.TripEventLogger;
import app.analytics.events.TripTracker;

import app.driver.DriverUseCase;
import app.network.DriverApi;
import app.network.DriverApi2;
import app.service.error.DriverCapExceededException;
import app.service.error.OfferExpiredException;
import app.service.error.OfferTakenException;
import app.util2.RxSchedulers;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import anivia.tracker.core.AnalyticsEvent;

public final class OfferRepository {
    /**
     * Fixed page size sent as the limit with each paginated completed-trip request.
     */
    private static final int NUM_OFFERS_PER_PAGE = 10;

    public final DriverApi apiService;
    /**
     * Second API client, used for the accept and reject calls; apiService serves paginated offers
     * and the driver status update.
     */
    public final DriverApi2 orchestratorApiService;
    public final DriverUseCase driverUseCase;
    public final OfferEventTracker offerAnalyticsManager;
    public final TripEventLogger tripAnalyticsManager;
    public final TripTracker perimeterXAnalyticsManager;

    public OfferRepository(DriverApi apiService, DriverApi2 orchestratorApiService,
            DriverUseCase driverUseCase, OfferEventTracker offerAnalyticsManager,
            TripEventLogger tripAnalyticsManager, TripTracker perimeterXAnalyticsManager) {
        this.apiService = apiService;
        this.orchestratorApiService = orchestratorApiService;
        this.driverUseCase = driverUseCase;
        this.offerAnalyticsManager = offerAnalyticsManager;
        this.tripAnalyticsManager = tripAnalyticsManager;
        this.perimeterXAnalyticsManager = perimeterXAnalyticsManager;
    }

    /**
     * Resolves the driver, posts an accept request for the offer's trip through the second API,
     * maps known rejection codes to typed exceptions, logs each failure with a reason, and on
     * success marks the offer accepted and sends a success event.
     */
    public final Single<AcceptOfferResponse> acceptOffer(final AvailableOffer availableOffer) {
        // Raw Function types leave the chain untyped, so each cast must match what the previous
        // stage emits.
        Single single = driverUseCase
                .getDriver()
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        Driver driver = (Driver) o;
                        return new AcceptOfferRequest(
                                availableOffer.getTrip().getTripId(),
                                driver.getDriverUserId());
                    }
                })
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        AcceptOfferRequest request = (AcceptOfferRequest) o;
                        return orchestratorApiService.acceptOffer(request);
                    }
                })
                .onErrorResumeNext(AcceptOfferErrorMapper.INSTANCE)
                .doOnError(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        if (throwable instanceof OfferTakenException) {
                            offerAnalyticsManager.logAcceptOfferError(availableOffer, throwable, "Offer taken");
                        } else if (throwable instanceof OfferExpiredException) {
                            offerAnalyticsManager.logAcceptOfferError(availableOffer, throwable, "Offer expired");
                        } else if (throwable instanceof DriverCapExceededException) {
                            offerAnalyticsManager.logAcceptOfferError(availableOffer, throwable, "Driver cap reached");
                        } else {
                            offerAnalyticsManager.logAcceptOfferError(availableOffer, throwable, "Error on accept an offer");
                        }
                    }
                })
                .doOnSuccess(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Mutates the caller's AvailableOffer in place, and only after the API
                        // call has succeeded.
                        availableOffer.markAccepted();

                        AnalyticsEvent event = offerAnalyticsManager.buildEvent2("acceptOffer", "success");
                        event.putValue("offer", offerAnalyticsManager.offerToMap(availableOffer));
                        offerAnalyticsManager.sendEvent(event);
                    }
                });
        return single;
    }

    /**
     * Wraps loadCompletedTrip with analytics: a result event with the page's offers and the
     * refreshing flag on success, or an error event carrying the offset on failure; the value or
     * error itself passes through unchanged.
     */
    public final Single<List<Offer>> fetchCompletedOffers(final int offset, final boolean refreshing) {
        Single<List<Offer>> single = loadCompletedTrip(offset)
                .doOnSuccess(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        List assignedOfferList = (List) o;
                        AnalyticsEvent event = offerAnalyticsManager.buildOffersResult("completedOffers", assignedOfferList);
                        event.params.put("refreshing", refreshing);
                        offerAnalyticsManager.sendEvent(event);
                    }
                })
                .doOnError(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        AnalyticsEvent event = offerAnalyticsManager.buildErrorEvent2(throwable, "completedOffers",
                                refreshing ? "Error on refreshing completed trips" : "Error on getting completed trips:");
                        // The offset lets the error event tell which page failed to load.
                        event.params.put("offSet", offset);
                        offerAnalyticsManager.sendEvent(event);
                    }
                });
        return single;
    }

    /**
     * Loads one page of completed trips for the current driver and unwraps the response to its
     * offer list; scheduler switching is applied to the API Single inside flatMap, not to the
     * driver lookup.
     */
    public final Single<List<Offer>> loadCompletedTrip(final int offset) {
        Single single = driverUseCase
                .getDriver()
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        Driver driver = (Driver) o;
                        return RxSchedulers.applySingleSchedulers(
                                apiService.getPaginatedOffers(driver.getDriverUserId(), offset, NUM_OFFERS_PER_PAGE));
                    }
                })
                .map(CompletedTripsMapper.INSTANCE);
        return single;
    }

    /**
     * Resolves the driver, sends a reject request for the available offer's trip through the
     * second API, and fails with AvailableOfferRejectedException unless the response status is OK.
     */
    public final Single<RejectOfferResponse> rejectOffer(final AvailableOffer availableOffer) {
        Single single = driverUseCase
                .getDriver()
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        Driver driver = (Driver) o;
                        return new RejectOfferRequest(
                                availableOffer.getTrip().getTripId(),
                                driver.getDriverUserId());
                    }
                })
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        RejectOfferRequest request = (RejectOfferRequest) o;
                        return orchestratorApiService.rejectOffer(request);
                    }
                })
                .map(new RejectOfferValidator(availableOffer));
        return single;
    }

    /**
     * Reports that the driver rejected an associated offer by updating the driver status for the
     * offer's block, then requires a SUCCESS string back or fails with RejectOfferException.
     */
    public final Single<String> associateRejectOffer(final Offer offer) {
        Single single = driverUseCase
                .getDriver()
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        Driver driver = (Driver) o;
                        // The rejected status follows the current one: TRIP_ASSIGNED becomes
                        // REJECTED_TRIP_ASSIGNED, and any other status, null included, becomes
                        // REJECTED_TRIP_UNASSIGNED.
                        Offer.Status status = offer.getStatus() == Offer.Status.TRIP_ASSIGNED
                                ? Offer.Status.REJECTED_TRIP_ASSIGNED
                                : Offer.Status.REJECTED_TRIP_UNASSIGNED;
                        return new AssociateRejectOfferRequest(offer.getBlockId(), driver.getDriverUserId(), status);
                    }
                })
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        AssociateRejectOfferRequest request = (AssociateRejectOfferRequest) o;
                        return apiService.updateDriverStatus(request);
                    }
                })
                .map(new AssociateRejectOfferValidator(offer));
        return single;
    }
}
