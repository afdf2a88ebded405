/*
 * Logs any throwable from the driver-availability check under the NewTripPresenter tag, with a
 * fixed message.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class DriverAvailabilityErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final DriverAvailabilityErrorLogger INSTANCE = new DriverAvailabilityErrorLogger<>();

    public DriverAvailabilityErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("NewTripPresenter", (Throwable) o, "Error on isDriverAvailable");
    }
}
