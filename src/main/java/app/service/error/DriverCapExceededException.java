/*
 * Driver error carrying the fixed message "Driver cap exceeded".
 */
package app.service.error;

import app.driver.error.DriverException;

public class DriverCapExceededException extends DriverException {
    public DriverCapExceededException() {
        super("Driver cap exceeded");
    }
}
