/*
 * Driver error with the fixed message "Offer already expired".
 */
package app.service.error;

import app.driver.error.DriverException;

public final class OfferExpiredException extends DriverException {
    public OfferExpiredException() {
        super("Offer already expired");
    }
}
