/*
 * Function invoked with the accepted-offers fragment. It removes the item at offerPosition, shows
 * a snackbar with the trip_released text formatted with the offer's first trip display id, and
 * then refreshes the whole adapter.
 */
package app.offers.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.util.FragmentExtensionsKt;
import app.offers.accepted2.AcceptedOffersFragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TripReleasedMessage extends Lambda implements Function1 {
    public final Offer $offer;

    public TripReleasedMessage(Offer offer) {
        super(1);
        this.$offer = offer;
    }

    @Override
    public Object invoke(Object obj) {
        AcceptedOffersFragment acceptedOffersFragment = (AcceptedOffersFragment) obj;
        Intrinsics.checkNotNullParameter(acceptedOffersFragment, "$receiver");
        Offer offer = this.$offer;
        Intrinsics.checkNotNullParameter(offer, "offer");
        // The item is removed before the message is built, and notifyDataSetChanged runs last, so
        // the list redraws once with the item already gone.
        acceptedOffersFragment.getAdapter().removeItem(acceptedOffersFragment.offerPosition);
        // The snackbar is anchored to the swipe-refresh layout from the fragment's cached view
        // lookup; if that view is absent, the null check below throws and no message appears.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) acceptedOffersFragment._$_findCachedViewById(R.id.swipeRefreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        Object[] objArr = new Object[1];
        Trip firstTrip = offer.getFirstTrip();
        Intrinsics.checkNotNullExpressionValue(firstTrip, "offer.trip");
        objArr[0] = firstTrip.getDisplayTripId();
        // The one-element array supplies the display trip id as the string resource's only format
        // argument.
        String string = acceptedOffersFragment.getString(R.string.trip_released, objArr);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.trip_\u2026offer.trip.displayTripId)");
        FragmentExtensionsKt.showSnackbarWithText(swipeRefreshLayout, string);
        acceptedOffersFragment.getAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
