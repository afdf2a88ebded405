/*
 * Rejects an available offer through the offer repository. Once the rejection succeeds, it removes
 * the offer's trip from the trip repository and records an analytics event. It extends
 * TripActionsInteractor, passing the trip repository, analytics logger and arrival interactor up
 * to it, and reads tripRepository and tripAnalyticsManager back from that parent.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.offer.RejectOfferResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import availability.AvailabilityRepository;
import app.offer.repository.OfferRepository;
import app.data.trip.TripRepository;
import app.home.EstimatedArrivalInteractor;
import app.features.trips.tripdetails.TripActionsInteractor;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class RejectOfferHandler extends TripActionsInteractor {
    public final OfferRepository offerRepository;

    public RejectOfferHandler(AvailabilityRepository availabilityRepository, OfferRepository offerRepository, TripRepository tripRepository, EstimatedArrivalInteractor estimatedArrivalUseCase, TripEventLogger tripAnalyticsManager) {
        super(tripRepository, tripAnalyticsManager, estimatedArrivalUseCase);
        // Every argument is null-checked after the super call; any null argument throws before
        // offerRepository is assigned.
        Intrinsics.checkNotNullParameter(availabilityRepository, "availabilityRepository");
        Intrinsics.checkNotNullParameter(offerRepository, "offerRepository");
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(estimatedArrivalUseCase, "estimatedArrivalUseCase");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        this.offerRepository = offerRepository;
    }

    /**
     * Returns a Single built on the repository call; the removal and logging sit in doOnSuccess,
     * so they run only after a successful response and run again for each subscriber that receives
     * one. On failure neither runs and the error goes to the subscriber.
     */
    public final Single<RejectOfferResponse> rejectOffer(AvailableOffer offer) {
        Intrinsics.checkNotNullParameter(offer, "offer");
        // On success the trip is removed locally and the rejection is logged
        Single<RejectOfferResponse> doOnSuccess = this.offerRepository.rejectOffer(offer).doOnSuccess(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                TripRepository tripRepository = RejectOfferHandler.this.tripRepository;
                Trip trip = offer.getTrip();
                Intrinsics.checkNotNullExpressionValue(trip, "offer.trip");
                // Removal comes before logging; if removeTrip throws, the Single fails with that
                // error and no rejection is logged.
                tripRepository.removeTrip(trip);
                TripEventLogger tripAnalyticsManager = RejectOfferHandler.this.tripAnalyticsManager;
                Trip rejectedTrip = offer.getTrip();
                Intrinsics.checkNotNullExpressionValue(rejectedTrip, "offer.trip");
                // offer.getTrip() is read again for the log, so both steps use the offer's trip as
                // it is at that moment.
                tripAnalyticsManager.logOfferRejected(rejectedTrip);
            }
        });
        Intrinsics.checkNotNullExpressionValue(doOnSuccess, "offerRepository.rejectOf\u2026offer.trip)\n            }");
        return doOnSuccess;
    }
}
