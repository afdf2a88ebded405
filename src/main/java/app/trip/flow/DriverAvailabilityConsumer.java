/*
 * Reacts to a driver-availability flag. When the flag is true, it tells the presenter's current
 * view that the task list is empty; when it is false, it does nothing.
 */
package app.trip.flow;

import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import app.home.TaskListCallback;

public final class DriverAvailabilityConsumer<T> implements io.reactivex.functions.Consumer {
    public final NewTripPresenter presenter;

    public DriverAvailabilityConsumer(NewTripPresenter newTripPresenter) {
        this.presenter = newTripPresenter;
    }

    @Override
    public final void accept(Object o) {
        Boolean isAvailable = (Boolean) o;
        // A null flag throws here, before the unboxing below could fail.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isAvailable, "isAvailable");
        if (isAvailable.booleanValue()) {
            TaskListCallback view = this.presenter.view;
            // With no attached view the event is dropped.
            if (view != null) {
                view.onTasksEmpty();
            }
        }
    }
}
