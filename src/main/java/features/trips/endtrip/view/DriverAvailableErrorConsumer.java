/*
 * Handles errors from the driver-availability check by logging them under the presenter's tag; no
 * view callback runs, so location tracking is not restarted.
 */
package features.trips.endtrip.view;

import com.miroro.sparkdriver.features.trips.endTrip.EndTripPresenter;

public final class DriverAvailableErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final EndTripPresenter presenter;

    public DriverAvailableErrorConsumer(EndTripPresenter endTripPresenter) {
        this.presenter = endTripPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, "Error on isDriverAvailable");
    }
}
