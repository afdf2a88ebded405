/*
 * Signals that rejecting an AvailableOffer failed and puts the offer's text in the message. A null
 * offer is rejected only after super has built that message.
 */
package app.service.error;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import app.driver.error.DriverException;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableOfferRejectedException extends DriverException {
    public AvailableOfferRejectedException(AvailableOffer availableOffer) {
        super("Error on reject offer:" + availableOffer);
        Intrinsics.checkNotNullParameter(availableOffer, "availableOffer");
    }
}
