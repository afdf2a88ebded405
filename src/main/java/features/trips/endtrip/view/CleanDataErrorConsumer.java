package features.trips.endtrip.view;

import com.miroro.sparkdriver.features.trips.endTrip.EndTripPresenter;

/**
 * Cleanup failure is only logged. Nothing is retried.
 */
public final class CleanDataErrorConsumer<T> implements r1.b.a0.d {
    public final EndTripPresenter presenter;

    public CleanDataErrorConsumer(EndTripPresenter endTripPresenter) {
        this.presenter = endTripPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), th, "Something went wrong while cleaning data");
    }
}
