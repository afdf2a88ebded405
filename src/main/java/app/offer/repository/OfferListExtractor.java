/*
 * Pulls the offers list out of an offer response and turns a null list into Kotlin's empty list,
 * so the next step always receives a list rather than null.
 */
package app.offer.repository;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.offer.OfferResponse;
import io.reactivex.functions.Function;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Offer list extractor.
 *
 */
public final class OfferListExtractor<T, R> implements Function {

    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final OfferListExtractor INSTANCE = new OfferListExtractor<>();

    @Override
    public final Object apply(Object o) {
        OfferResponse it = (OfferResponse) o;
        Intrinsics.checkNotNullParameter(it, "it");
        List<AvailableOffer> offers = it.getOffers();
        return offers == null ? EmptyList.INSTANCE : offers;
    }
}
