/*
 * Driver error with no message, because it passes null to DriverException.
 */
package app.service.error;

import app.driver.error.DriverException;

public class GenericOfferException extends DriverException {
    public GenericOfferException() {
        super(null);
    }
}
