/*
 * DriverException subtype that is always built with a message string.
 */
package app.driver.error;

public class DriverMessageException extends DriverException {
    public DriverMessageException(String message) {
        super(message);
    }
}
