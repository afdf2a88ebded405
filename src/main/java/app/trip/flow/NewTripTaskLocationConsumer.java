/*
 * For each emitted task, asks the router to handle the task's status using the location captured
 * when this consumer was built.
 */
package app.trip.flow;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;

public final class NewTripTaskLocationConsumer<T> implements io.reactivex.functions.Consumer {
    public final TripFlowRouter router;
    public final Location location;

    public NewTripTaskLocationConsumer(TripFlowRouter tripFlowRouter, Location location) {
        this.router = tripFlowRouter;
        this.location = location;
    }

    @Override
    public final void accept(Object o) {
        Task task = (Task) o;
        TripFlowRouter tripFlowRouter = this.router;
        // A null task throws here, before the router is called.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task, "it");
        tripFlowRouter.handleTaskStatus(task, this.location);
    }
}
