/*
 * RxJava error consumer that logs any Throwable under the "HomePresenter" tag with a fixed
 * availability-check message; it holds no state, so one shared INSTANCE serves every caller.
 */
package app.home;

import io.reactivex.functions.Consumer;

public final class DriverAvailabilityErrorLogger<T> implements Consumer<Throwable> {

    public static final DriverAvailabilityErrorLogger INSTANCE = new DriverAvailabilityErrorLogger();

    public DriverAvailabilityErrorLogger(){

    }

    @Override
    public void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError("HomePresenter", throwable, "Error on isDriverAvailable");
    }
}
