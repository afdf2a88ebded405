/*
 * An RxJava Action on a ReturnItemsPresenter, used by the trip-completion chain in
 * CompleteTripRunnable. Kind 0 switches the view's loading state off, and kind 1 reports the
 * completed trip's id to the view. Other kinds throw NullPointerException.
 */
package unnamed;

import app.callbacks.BooleanCallback;
import app.trips.complete.AlneZaView;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

public final class ReturnItemsRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public ReturnItemsRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ReturnItemsPresenter returnItemsPresenter = (ReturnItemsPresenter) this.target;
                AlneZaView completionView = returnItemsPresenter.view;
                if (completionView != null) {
                    Trip trip = returnItemsPresenter.trip;
                    // The trip is checked only when the view is non-null. An unset trip then
                    // throws instead of being reported.
                    if (trip != null) {
                        String tripId = trip.getTripId();
                        // A null trip id fails here, before onTripCompleted is called.
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
                        completionView.onTripCompleted(tripId);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                }
                return;
            }
            throw null;
        } else {
            BooleanCallback loadingView = ((ReturnItemsPresenter) this.target).view;
            if (loadingView != null) {
                loadingView.onToggled(false);
            }
        }
    }
}
