/*
 * Receives the loaded trip, stores it on the presenter and fills the confirm-arrival view from it.
 * For trips outside the picker flow it pushes the pick-ready status to presenter and view, the
 * display trip id, a header image chosen by trip type and a header title string. Non-picker trips
 * without shopping may also get the arrival-error and arrival-success calls, depending on in-store
 * or booth type and a feature flag. Each view call is skipped when no view is attached, but the
 * presenter's trip and pick-ready status are still updated.
 */
package app.trips.confirmarrival;

import app.delivery.util.TripUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.features.trips.confirmArrival.ConfirmArrivalPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TripLoadObserver<T> implements Consumer<Trip> {
    public final ConfirmArrivalPresenter presenter;

    public TripLoadObserver(ConfirmArrivalPresenter confirmArrivalPresenter) {
        this.presenter = confirmArrivalPresenter;
    }

    @Override
    public void accept(Trip trip) {
        Trip trip2 = trip;
        Intrinsics.checkNotNullExpressionValue(trip2, "it");
        // Stored before anything else so that later reads of presenter.trip, including the one
        // below, see this trip.
        this.presenter.trip = trip2;
        ConfirmArrivalView confirmArrivalView = this.presenter.view;
        if (confirmArrivalView != null) {
            confirmArrivalView.showTrip(trip2);
        }
        // Picker-flow trips stop after showTrip, because both later blocks require a non-picker
        // trip.
        if (!TripUtilsKt.isPickerFlow(trip2)) {
            TripPickReadyStatus tripPickReadyStatus = trip2.getTripPickReadyStatus();
            Intrinsics.checkNotNullExpressionValue(tripPickReadyStatus, "trip.tripPickReadyStatus");
            // The presenter receives the pick-ready status even when the view is detached.
            this.presenter.showPickReadyStatus(tripPickReadyStatus);
            if (confirmArrivalView != null) {
                confirmArrivalView.showPickReadyStatus(tripPickReadyStatus);
            }
            if (confirmArrivalView != null) {
                String displayTripId = trip2.getDisplayTripId();
                Intrinsics.checkNotNullExpressionValue(displayTripId, "trip.displayTripId");
                confirmArrivalView.showAddress(displayTripId);
            }
            Trip trip3 = this.presenter.trip;
            if (trip3 != null) {
                boolean showsImage = TripUtilsKt.showsTripImage(trip3);
                if (showsImage) {
                    if (confirmArrivalView != null) {
                        // Header image depends on the trip type
                        String imageUrl;
                        // Checks run in the order shopping, curbside, booth, in-store; curbside
                        // and the fallback both pick the curbside image, and shopping wins when a
                        // trip matches several types.
                        if (TripUtilsKt.hasShopping(trip3)) {
                            imageUrl = "https://images.example/trip/shopping.png";
                        } else if (!TripUtilsKt.isCurbside(trip3)) {
                            if (TripUtilsKt.isBooth(trip3)) {
                                imageUrl = "https://images.example/trip/booth.png";
                            } else if (TripUtilsKt.isInStore(trip3)) {
                                imageUrl = "https://images.example/trip/in-store.png";
                            } else {
                                imageUrl = "https://images.example/trip/curbside.png";
                            }
                        } else {
                            imageUrl = "https://images.example/trip/curbside.png";
                        }
                        confirmArrivalView.showOrderId(imageUrl);
                    }
                }
                // The title defaults to the curbside string and is overridden in the order
                // shopping, in-store, booth; the image checks booth before in-store, so a trip
                // matching both gets the booth image but the in-store title.
                int i = R.string.curbside_header_title;
                if (TripUtilsKt.hasShopping(trip3)) {
                    i = R.string.shopping_and_delivery;
                } else if (TripUtilsKt.isInStore(trip3)) {
                    i = R.string.in_store_header_title;
                } else if (TripUtilsKt.isBooth(trip3)) {
                    i = R.string.booth_header_title;
                }
                // The title is shown whether or not an image was shown.
                if (confirmArrivalView != null) {
                    confirmArrivalView.showItemCount(i);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
        }
        // Runs only for non-picker trips without shopping; a shopping trip gets neither call
        // below.
        if (!TripUtilsKt.isPickerFlow(trip2) && !TripUtilsKt.hasShopping(trip2)) {
            // Pickup instructions are shown for in-store and booth trips
            if (TripUtilsKt.isInStore(trip2) || TripUtilsKt.isBooth(trip2)) {
                if (confirmArrivalView != null) {
                    confirmArrivalView.showArrivalError();
                }
            }
            // This check is independent of the type check above, so an in-store or booth trip with
            // the flag on gets both showArrivalError and showArrivalSuccess.
            if (this.presenter.featureFlagProvider.isEnabled()) {
                if (confirmArrivalView != null) {
                    confirmArrivalView.showArrivalSuccess();
                }
            }
        }
    }
}
