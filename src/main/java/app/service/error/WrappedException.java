/*
 * Driver error that copies only the message of the given exception; a null exception gives a null
 * message.
 */
package app.service.error;

import app.driver.error.DriverException;

public final class WrappedException extends DriverException {
    public WrappedException(Exception exception) {
        super(exception == null ? null : exception.getMessage());
    }
}
