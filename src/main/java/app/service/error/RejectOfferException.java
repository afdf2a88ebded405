/*
 * Signals a failed offer rejection, with the Offer's text in the message. A null offer is caught
 * only after super has built that message.
 */
package app.service.error;

import com.miroro.sparkdriver.data.model.offer.Offer;

import app.driver.error.DriverException;
import kotlin.jvm.internal.Intrinsics;

public final class RejectOfferException extends DriverException {
    public RejectOfferException(Offer offer) {
        super("Error on reject offer:" + offer);
        Intrinsics.checkNotNullParameter(offer, "offer");
    }
}
