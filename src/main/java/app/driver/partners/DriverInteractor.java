/*
 * Holds the DriverUseCase that DriverPresenter reads directly to fetch the driver.
 */
package app.driver.partners;

import app.driver.DriverUseCase;

public final class DriverInteractor {
    public final DriverUseCase driverUseCase;

    public DriverInteractor(DriverUseCase driverUseCase) {
        this.driverUseCase = driverUseCase;
    }
}
