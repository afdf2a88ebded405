/*
 * DriverException subtype whose only constructor passes a message to Exception.
 */
package app.driver.error;

public class DriverDataException extends DriverException {
    public DriverDataException(String message) {
        super(message);
    }
}
