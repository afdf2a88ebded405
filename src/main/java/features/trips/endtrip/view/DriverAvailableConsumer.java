/*
 * Handles the result of the driver-availability check made after the done button is pressed: when
 * the driver is available it calls onTasksEmpty on the attached view, which restarts location
 * tracking.
 */
package features.trips.endtrip.view;

import com.miroro.sparkdriver.features.trips.endTrip.EndTripPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class DriverAvailableConsumer<T> implements io.reactivex.functions.Consumer {
    public final EndTripPresenter presenter;

    public DriverAvailableConsumer(EndTripPresenter endTripPresenter) {
        this.presenter = endTripPresenter;
    }

    @Override
    public void accept(Object o) {
        Boolean isAvailable = (Boolean) o;
        Intrinsics.checkNotNullExpressionValue(isAvailable, "isAvailable");
        // A false result does nothing.
        if (isAvailable.booleanValue()) {
            EndTripView endTripView = this.presenter.view;
            // The view is null when the presenter is not attached, and the result is then dropped.
            if (endTripView != null) {
                endTripView.onTasksEmpty();
            }
        }
    }
}
