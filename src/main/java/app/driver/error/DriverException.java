package app.driver.error;

/**
 * Base of the app's driver errors. An Exception, so the Rx functions that throw it can declare it.
 *
 */
public class DriverException extends Exception {
    public DriverException() {
    }

    public DriverException(String message) {
        super(message);
    }
}
