/*
 * Runs after tasks are deleted from a trip. It logs the deleted task ids and the trip id, and
 * then, if that trip is the presenter's current trip, calls showLanleFen on the view with the
 * current trip's id and display id. The emitted value itself is ignored; everything comes from the
 * captured fields and the presenter.
 */
package app.trip.flow;

import app.ui.helpers.Helpers;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import app.util.AppUtilsKt;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class TripDeletedConsumer<T> implements io.reactivex.functions.Consumer {

    public final String[] taskIds;

    public final String tripId;
    public final NewTripPresenter presenter;

    public TripDeletedConsumer(NewTripPresenter newTripPresenter, String[] taskIds, String tripId) {
        this.presenter = newTripPresenter;
        this.taskIds = taskIds;
        this.tripId = tripId;
    }

    @Override
    public void accept(Object obj) {
        StringBuilder builder = Helpers.createBuilderFrom("Task:");
        // Arrays.toString renders {"t1","t2"} as [t1, t2] and a null array as null, which is
        // appended to the builder before the trip id.
        String arrays = Arrays.toString(this.taskIds);
        Intrinsics.checkNotNullExpressionValue(arrays, "java.util.Arrays.toString(this)");
        AppUtilsKt.logInfo("NewTripPresenter", builder.append(arrays).append(" deleted successfully from tripId:").append(this.tripId).toString());
        NewTripPresenter newTripPresenter = this.presenter;
        String str = this.tripId;
        Trip trip = newTripPresenter.currentTrip;
        // currentTrip must already be set; otherwise this throws an uninitialized-property
        // exception, after the log line has been written.
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentTrip");
            throw null;
        }
        String currentTripId = trip.getTripId();
        // trip ids are compared ignoring case
        if (kotlin.text.StringsKt.equals(str, currentTripId, true)) {
            NewTripView newTripView = newTripPresenter.view;
            if (newTripView != null) {
                Intrinsics.checkNotNullExpressionValue(currentTripId, "currentTripId");
                // currentTrip is read again rather than reusing trip, and the same unset check
                // applies.
                Trip trip2 = newTripPresenter.currentTrip;
                if (trip2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentTrip");
                    throw null;
                }
                String displayTripId = trip2.getDisplayTripId();
                Intrinsics.checkNotNullExpressionValue(displayTripId, "currentTrip.displayTripId");
                newTripView.showLanleFen(currentTripId, displayTripId);
            }
        }
    }
}
