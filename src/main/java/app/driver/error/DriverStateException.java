/*
 * DriverException subtype built only without a message; it adds no state.
 */
package app.driver.error;

public class DriverStateException extends DriverException {
}
