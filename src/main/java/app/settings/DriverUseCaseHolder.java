package app.settings;

import app.driver.DriverUseCase;

import t1.m.c.Intrinsics;

/**
 * Wraps one DriverUseCase, fixed at construction and never reassigned.
 */
public final class DriverUseCaseHolder {
    public final DriverUseCase driverUseCase;

    public DriverUseCaseHolder(DriverUseCase driverUseCase) {
        Intrinsics.e(driverUseCase, "driverUseCase");
        this.driverUseCase = driverUseCase;
    }
}
