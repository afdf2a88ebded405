package app.home;

import io.reactivex.functions.Consumer;

public final class DriverAvailabilityErrorLogger<T> implements Consumer<Throwable> {

    /**
     * Stateless, so one shared INSTANCE serves every subscription.
     */
    public static final DriverAvailabilityErrorLogger INSTANCE = new DriverAvailabilityErrorLogger();

    public DriverAvailabilityErrorLogger(){

    }

    @Override
    public void accept(Throwable throwable) {
        // Tag and message are fixed for every error.
        m1.c0.b.H1("HomePresenter", throwable, "Error on isDriverAvailable");
    }
}
