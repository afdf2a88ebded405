/*
 * Holds the trip loader and offer repository that AvailableOfferErrorHandler reads, and rejects
 * null arguments at construction.
 */
package q.a.a.a.c.e.available;

import app.offer.repository.OfferRepository;
import app.trip.actions.TripReturnsLoader;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableOfferDependencies {
    public final OfferRepository offerRepository;
    /**
     * AvailableOfferErrorHandler reaches the trip DAO through this loader's tripDataSource field.
     */
    public final TripReturnsLoader tripUseCase;

    public AvailableOfferDependencies(TripReturnsLoader tripUseCase, OfferRepository offerRepository) {
        Intrinsics.checkNotNullParameter(tripUseCase, "tripUseCase");
        Intrinsics.checkNotNullParameter(offerRepository, "offerRepository");
        this.tripUseCase = tripUseCase;
        this.offerRepository = offerRepository;
    }
}
