package features.trips.endtrip.view;

import com.miroro.sparkdriver.features.trips.endTrip.EndTripPresenter;

/**
 * Failure is only logged. Tracking stays stopped from the Done click.
 */
public final class DriverAvailableErrorConsumer<T> implements r1.b.a0.d {
    public final EndTripPresenter presenter;

    public DriverAvailableErrorConsumer(EndTripPresenter endTripPresenter) {
        this.presenter = endTripPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), th, "Error on isDriverAvailable");
    }
}
