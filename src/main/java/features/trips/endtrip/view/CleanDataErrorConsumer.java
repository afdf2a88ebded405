/*
 * Handles errors from the clean-data call: it logs the throwable under the presenter's tag with a
 * fixed message and does not rethrow, so the failure goes no further.
 */
package features.trips.endtrip.view;

import com.miroro.sparkdriver.features.trips.endTrip.EndTripPresenter;

public final class CleanDataErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final EndTripPresenter presenter;

    public CleanDataErrorConsumer(EndTripPresenter endTripPresenter) {
        this.presenter = endTripPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, "Something went wrong while cleaning data");
    }
}
