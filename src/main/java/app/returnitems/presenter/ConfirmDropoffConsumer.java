/*
 * Logs a "confirmDropoff" task action for each task the return flow emits, using the interactor's
 * trip analytics logger and the trip captured at construction. ReturnItemsFragment attaches it
 * with doOnNext, so it runs after each task's status update has emitted.
 */
package app.returnitems.presenter;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Objects;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDropoffConsumer<T> implements Consumer {
    public final ReturnItemsInteractor interactor;
    public final Trip trip;

    public ConfirmDropoffConsumer(ReturnItemsInteractor interactor, Trip trip) {
        this.interactor = interactor;
        this.trip = trip;
    }

    @Override
    public void accept(Object o) {
        // The cast assumes the stream carries Task objects, which is whatever updateTaskStatus
        // emits; any other type fails with ClassCastException inside the stream.
        Task it = (Task) o;
        TripEventLogger tripAnalyticsManager = this.interactor.tripAnalyticsManager2;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Trip trip = this.trip;
        Objects.requireNonNull(tripAnalyticsManager);
        Intrinsics.checkNotNullParameter(it, "task");
        Intrinsics.checkNotNullParameter(trip, "trip");
        tripAnalyticsManager.buildTaskAction(it, trip, "confirmDropoff");
    }
}
