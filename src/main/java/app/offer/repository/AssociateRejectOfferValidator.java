/*
 * Checks the status string returned when an offer's rejection is reported; any value other than
 * SUCCESS, null included, throws RejectOfferException carrying the offer and fails the Rx chain.
 */
package app.offer.repository;

import com.miroro.sparkdriver.data.model.offer.Offer;

import app.service.error.RejectOfferException;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class AssociateRejectOfferValidator implements Function {
    public final Offer offer;

    @Override
    public Object apply(Object o) throws Exception {
        String result = (String) o;
        if (!Intrinsics.areEqual("SUCCESS", result)) {
            throw new RejectOfferException(offer);
        }
        return result;
    }

    public AssociateRejectOfferValidator(Offer offer) {
        this.offer = offer;
    }
}
