/*
 * Holds the driver use case that ErrorFallbackFunction reads when an error is replaced by a
 * driver.
 */
package app.belnerel.home;

import app.barcode.scan.TripRepositoryHolder;
import app.driver.DriverUseCase;

public final class HomeUseCases {
    public final DriverUseCase driverUseCase;

    public HomeUseCases(DriverUseCase driverUseCase, TripRepositoryHolder tripUseCase) {
        this.driverUseCase = driverUseCase;
    }
}
