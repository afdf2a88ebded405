/*
 * Guards a reject-offer response: it passes the response through when its status is exactly OK and
 * otherwise throws AvailableOfferRejectedException for the offer, which fails the Rx chain it is
 * mapped into.
 */
package app.offer.repository;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.offer.RejectOfferResponse;

import app.service.error.AvailableOfferRejectedException;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RejectOfferValidator implements Function {
    public final AvailableOffer offer;

    @Override
    public Object apply(Object o) throws Exception {
        RejectOfferResponse response = (RejectOfferResponse) o;
        if (!Intrinsics.areEqual("OK", response.getStatus())) {
            throw new AvailableOfferRejectedException(offer);
        }
        return response;
    }

    public RejectOfferValidator(AvailableOffer offer) {
        this.offer = offer;
    }
}
