/*
 * Handles a trip fetched after a cancellation signal. It always records a check event for the
 * captured trip id and reason code. Only when the fetched trip matches that id does it store the
 * trip and reason on the presenter and record the cancellation state. A trip in a
 * post-cancellation state also gets the sheet event, and the view is asked to show customer
 * loading and then the cancelled trip.
 */
package app.trip.flow;

import app.trip.actions.CallCustomerView;
import app.delivery.util.TripUtilsKt;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class TripUpdateConsumer<T> implements io.reactivex.functions.Consumer {

    public final String tripId;

    public final NewTripPresenter presenter;
    public final String reasonCode;

    public TripUpdateConsumer(NewTripPresenter newTripPresenter, String tripId, String reasonCode) {
        this.tripId = tripId;
        this.presenter = newTripPresenter;
        this.reasonCode = reasonCode;
    }

    @Override
    public void accept(Object obj) {
        Trip trip = (Trip) obj;
        NewTripPresenter newTripPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(trip, "it");
        String str = this.tripId;
        String str2 = this.reasonCode;
        // Recorded before the id comparison, so a check event is logged even when the fetched trip
        // is a different one.
        newTripPresenter.postPickupCancellationAnalytics.trackCheckTripCancellation(str, str2);
        // Ids are compared ignoring case, so "AB12" matches "ab12".
        if (kotlin.text.StringsKt.equals(trip.getTripId(), str, true)) {
            // The presenter keeps the cancelled trip and the reason together, and both are set
            // before any analytics or view call.
            newTripPresenter.cancelledTrip = trip;
            newTripPresenter.cancelReasonCode = str2;
            newTripPresenter.postPickupCancellationAnalytics.trackTripCancellationState(trip, str2);
            if (TripUtilsKt.isTripInPostCancellationState(trip)) {
                newTripPresenter.postPickupCancellationAnalytics.trackTripCancellationSheet(trip, str2);
                // Loading is shown before the trip cancellation, and the view is read again for each call.
                CallCustomerView callCustomerView = newTripPresenter.view;
                if (callCustomerView != null) {
                    callCustomerView.showCustomerLoading(trip);
                }
                CallCustomerView callCustomerView2 = newTripPresenter.view;
                if (callCustomerView2 != null) {
                    callCustomerView2.showTripCancelled(trip);
                }
            }
        }
    }
}
