/*
 * Logs any throwable it receives under the OrdersToPickupPresenter tag, with a fixed message
 * naming the parking-bay click observer.
 */
package app.trip.pickup;

import app.util.AppUtilsKt;

public final class ParkingBayErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final ParkingBayErrorLogger INSTANCE = new ParkingBayErrorLogger<>();

    public ParkingBayErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("OrdersToPickupPresenter", (Throwable) o, "Error on parkingBayMainViewClickObserver");
    }
}
