package app.service.error;

import app.driver.error.DriverException;

/**
 * Copies only the message of cause, not cause itself; null gives null.
 */
public final class ThrowableMessageException extends DriverException {
    public ThrowableMessageException(Throwable cause) {
        super(cause == null ? null : cause.getMessage());
    }
}
