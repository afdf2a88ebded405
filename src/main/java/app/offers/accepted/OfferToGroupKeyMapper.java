/*
 * A key selector that returns an offer's shift start day, so offers with equal dates end up in one
 * group.
 */
package app.offers.accepted;

import com.miroro.sparkdriver.data.model.offer.Offer;

import java.util.Date;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class OfferToGroupKeyMapper<T, R> implements Function<Offer, Date> {
    public static final OfferToGroupKeyMapper INSTANCE = new OfferToGroupKeyMapper<>();

    public OfferToGroupKeyMapper() {
    }

    @Override
    public Date apply(Offer offer) {
        Intrinsics.checkNotNullParameter(offer, "it");
        return offer.getShiftStartDay();
    }
}
