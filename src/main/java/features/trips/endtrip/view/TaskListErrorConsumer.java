/*
 * Handles a failed load of the trip and driver by logging it under the presenter's tag; the list
 * stays empty and the done button is never shown.
 */
package features.trips.endtrip.view;

import com.miroro.sparkdriver.features.trips.endTrip.EndTripPresenter;

public final class TaskListErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final EndTripPresenter presenter;

    public TaskListErrorConsumer(EndTripPresenter endTripPresenter) {
        this.presenter = endTripPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, "Something went wrong on getting task list and trip");
    }
}
