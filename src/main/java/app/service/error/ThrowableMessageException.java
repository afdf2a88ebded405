package app.service.error;

import app.driver.error.DriverException;

/**
 * Copies only the message of th, not th itself; null gives null.
 */
public final class ThrowableMessageException extends DriverException {
    public ThrowableMessageException(Throwable th) {
        super(th == null ? null : th.getMessage());
    }
}
