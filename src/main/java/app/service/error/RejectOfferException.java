package app.service.error;

import com.miroro.sparkdriver.data.model.offer.Offer;

import app.driver.error.DriverException;
import t1.m.c.k;

/**
 * Thrown when rejecting an offer fails; the message embeds the offer's string form.
 */
public final class RejectOfferException extends DriverException {
    public RejectOfferException(Offer offer) {
        super("Error on reject offer:" + offer);
        k.e(offer, "offer");
    }
}
