/*
 * Driver error whose fixed message says another driver already took the offer.
 */
package app.service.error;

import app.driver.error.DriverException;

public final class OfferTakenException extends DriverException {
    public OfferTakenException() {
        super("Offer already taken by another driver");
    }
}
