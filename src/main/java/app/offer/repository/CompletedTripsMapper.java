/*
 * Stateless shared function that unwraps a CompletedTripResponse into its list of offers;
 * OfferRepository applies it after fetching a page of completed trips.
 */
package app.offer.repository;

import com.miroro.sparkdriver.data.model.offer.CompletedTripResponse;
import com.miroro.sparkdriver.data.model.offer.Offer;


import io.reactivex.functions.Function;

public final class CompletedTripsMapper implements Function {
    public static final CompletedTripsMapper INSTANCE = new CompletedTripsMapper();

    @Override
    public Object apply(Object o) {
        CompletedTripResponse response = (CompletedTripResponse) o;
        return response.getOffers();
    }
}
