/*
 * Holder that bundles the availability repository and the driver use case, so stream steps such as
 * the schedule loader reach both through one reference; both must be non-null at construction.
 */
package app.availability.fragment;

import availability.AvailabilityRepository;

import app.driver.DriverUseCase;

public final class AvailabilityUseCases {
    public final AvailabilityRepository availabilityRepository;
    public final DriverUseCase driverUseCase;

    public AvailabilityUseCases(AvailabilityRepository availabilityRepository, DriverUseCase driverUseCase) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(availabilityRepository, "availabilityRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        this.availabilityRepository = availabilityRepository;
        this.driverUseCase = driverUseCase;
    }
}
