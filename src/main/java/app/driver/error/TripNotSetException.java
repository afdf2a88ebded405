package app.driver.error;

/**
 * No current trip is stored, so there is nothing to act on.
 */
public class TripNotSetException extends DriverException {
}
