/*
 * Receives a refreshed trip and stores it as the presenter's current trip, then syncs router
 * state. It shows the two task lists captured at construction only when this trip's id matches the
 * captured id, ignoring case.
 */
package app.trip.flow;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TaskListConsumer<T> implements io.reactivex.functions.Consumer {

    public final NewTripPresenter presenter;

    public final String tripId;
    public final List firstList;
    public final List secondList;

    public TaskListConsumer(NewTripPresenter newTripPresenter, String tripId, List firstList, List secondList) {
        this.presenter = newTripPresenter;
        this.tripId = tripId;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public void accept(Object obj) {
        Trip trip = (Trip) obj;
        NewTripPresenter newTripPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(trip, "it");
        // The current trip is replaced before the id check, so even a trip with a different id
        // becomes current.
        newTripPresenter.setCurrentTrip(trip);
        this.presenter.syncRouterState();
        // Case is ignored, so "AB12" matches "ab12"; on a mismatch the lists are not shown.
        if (kotlin.text.StringsKt.equals(this.tripId, trip.getTripId(), true)) {
            NewTripView newTripView = this.presenter.view;
            if (newTripView != null) {
                newTripView.showTaskList(this.firstList, this.secondList);
            }
        }
    }
}
