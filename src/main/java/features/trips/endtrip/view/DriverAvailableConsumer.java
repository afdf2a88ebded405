package features.trips.endtrip.view;

import com.miroro.sparkdriver.features.trips.endTrip.EndTripPresenter;
import t1.m.c.k;

/**
 * Only true calls onTasksEmpty. False, or a detached view, does nothing, so tracking stays
 * stopped.
 */
public final class DriverAvailableConsumer<T> implements r1.b.a0.d {
    public final EndTripPresenter presenter;

    public DriverAvailableConsumer(EndTripPresenter endTripPresenter) {
        this.presenter = endTripPresenter;
    }

    @Override
    public void accept(Object o) {
        Boolean bool = (Boolean) o;
        k.d(bool, "isAvailable");
        if (bool.booleanValue()) {
            EndTripView endTripView = (EndTripView) this.presenter.view;
            if (endTripView != null) {
                endTripView.onTasksEmpty();
            }
        }
    }
}
