/*
 * Handles a task after an arrival check. If the task's effective status equals the name of
 * ARRIVED_AT_STORE, it opens the reject dialog for the presenter's current trip with
 * POST_ARRIVAL_DROP. Any other status shows an error instead. Both branches do nothing when no
 * view is attached.
 */
package app.trip.flow;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskEventStatusType;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class TaskArrivedConsumer<T> implements io.reactivex.functions.Consumer {

    public final NewTripPresenter presenter;

    public TaskArrivedConsumer(NewTripPresenter newTripPresenter) {
        this.presenter = newTripPresenter;
    }

    @Override
    public void accept(Object obj) {
        Task task = (Task) obj;
        Intrinsics.checkNotNullExpressionValue(task, "task");
        // This is an exact, case-sensitive match on the constant's name: "ARRIVED_AT_STORE"
        // matches, but "arrived_at_store" falls to the error branch. A null effective status
        // throws here.
        Boolean isArrivedAtStore = task.getEffectiveStatus().equals(TaskEventStatusType.ARRIVED_AT_STORE.name());
        Intrinsics.checkNotNullExpressionValue(isArrivedAtStore, "task.isArrivedAtStore");
        if (isArrivedAtStore.booleanValue()) {
            NewTripView newTripView = this.presenter.view;
            if (newTripView != null) {
                Trip trip = this.presenter.currentTrip;
                String str = "currentTrip";
                // If a view is attached but currentTrip was never set, an uninitialized-property
                // exception is thrown instead of the dialog opening.
                if (trip != null) {
                    String tripId = trip.getTripId();
                    Intrinsics.checkNotNullExpressionValue(tripId, "currentTrip.tripId");
                    newTripView.showRejectDialog(tripId, RejectActionType.POST_ARRIVAL_DROP);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            }
            return;
        }
        // Reached only for a non-arrived status, since the arrived branch always returns or
        // throws.
        NewTripView newTripView2 = this.presenter.view;
        if (newTripView2 != null) {
            newTripView2.showError();
        }
    }
}
