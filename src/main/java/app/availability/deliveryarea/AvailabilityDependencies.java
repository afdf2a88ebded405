/*
 * Holds the availability repository and the driver use case for delivery-area work;
 * DriverDeliveryAreasMapper reads the repository from it.
 */
package app.availability.deliveryarea;

import app.driver.DriverUseCase;
import availability.AvailabilityRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityDependencies {
    public final AvailabilityRepository availabilityRepository;
    public final DriverUseCase driverUseCase;

    /**
     * Throws on a null argument, so readers can use both fields without checks.
     */
    public AvailabilityDependencies(AvailabilityRepository availabilityRepository, DriverUseCase driverUseCase) {
        Intrinsics.checkNotNullParameter(availabilityRepository, "availabilityRepository");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        this.availabilityRepository = availabilityRepository;
        this.driverUseCase = driverUseCase;
    }
}
