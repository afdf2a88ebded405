/*
 * Stateless error consumer that logs each throwable under the ParkingNumberPresenter tag. The
 * single shared INSTANCE can serve any subscription.
 */
package app.parking.baynumber;

import app.util.AppUtilsKt;

public final class ParkingNumberErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final ParkingNumberErrorLogger INSTANCE = new ParkingNumberErrorLogger<>();

    @Override
    public void accept(Object obj) {
        AppUtilsKt.logError("ParkingNumberPresenter", (Throwable) obj, null);
    }
}
