/*
 * Key selector used for grouping: returns the offer's shift start day, so offers with equal days
 * land in one group.
 */
package app.offers.completed;

import com.miroro.sparkdriver.data.model.offer.Offer;

import io.reactivex.functions.Function;

public final class OfferDateExtractor<T, R> implements Function {
    public static final OfferDateExtractor INSTANCE = new OfferDateExtractor<>();

    @Override
    public Object apply(Object o) {
        Offer offer = (Offer) o;
        return offer.getShiftStartDay();
    }
}
