/*
 * Wraps one DriverUseCase. The constructor throws if it is null, and the field cannot be
 * reassigned.
 */
package app.settings;

import app.driver.DriverUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class DriverUseCaseHolder {
    public final DriverUseCase driverUseCase;

    public DriverUseCaseHolder(DriverUseCase driverUseCase) {
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        this.driverUseCase = driverUseCase;
    }
}
