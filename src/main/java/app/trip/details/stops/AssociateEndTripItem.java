/*
 * Binds one trip's store row in a trip-details list run by FlexibleAdapter. The adapter inflates
 * the layout from getLayoutRes and wraps it in the holder from createViewHolder. It then calls
 * bindViewHolder each time that holder shows this item. The holder keeps its own map of looked-up
 * child views, so repeated binds skip the findViewById search.
 */
package app.trip.details.stops;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import app.ui.helpers.Helpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class AssociateEndTripItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * The only data this item binds; hashCode is taken from it.
     */
    public final Trip trip;

    public static final class AssociateEndTripHolder extends FlexibleViewHolder {
        /**
         * Map from view id to the child view found for it, created on first bind. It lives as long
         * as the holder, so a recycled holder reuses lookups made while showing earlier items.
         */
        public HashMap cachedViews;
        public final View containerView;

        public AssociateEndTripHolder(View view, FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }
    }

    public AssociateEndTripItem(Trip trip2) {
        Intrinsics.checkNotNullParameter(trip2, "trip");
        this.trip = trip2;
    }

    @Override
    public boolean equals(Object obj) {
        Trip trip2;
        AssociateEndTripItem associateEndTripItem = obj instanceof AssociateEndTripItem ? (AssociateEndTripItem) obj : null;
        // Equal only when the other object is an AssociateEndTripItem holding the very same Trip
        // instance. The test compares references, not Trip.equals, and another type or null gives
        // false.
        return (associateEndTripItem == null || (trip2 = associateEndTripItem.trip) == null || this.trip != trip2) ? false : true;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new AssociateEndTripHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.trip.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        AssociateEndTripHolder associateEndTripHolder = (AssociateEndTripHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(associateEndTripHolder, "holder");
        Trip trip2 = this.trip;
        Intrinsics.checkNotNullParameter(trip2, "trip");
        // Look up the store info view through the holder's view cache.
        int storeInfo = R.id.storeInfo;
        // A found view is stored under its id, so the second bind of the same holder takes it
        // straight from the map. A view that findViewById does not find is stored as null and is
        // searched again on the next bind.
        if (associateEndTripHolder.cachedViews == null) {
            associateEndTripHolder.cachedViews = new HashMap();
        }
        View view = (View) associateEndTripHolder.cachedViews.get(storeInfo);
        if (view == null) {
            View containerView = associateEndTripHolder.getContainerView();
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(storeInfo);
                associateEndTripHolder.cachedViews.put(storeInfo, view);
            }
        }
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) view;
        DeliveryStartPoint deliveryStartPoint = trip2.getDeliveryStartPoint();
        Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "trip.deliveryStartPoint");
        String storeName = deliveryStartPoint.getStoreName();
        // A null store name skips setLabelText, so the label keeps whatever text it already had.
        if (storeName != null) {
            tripDetailsBaseItemView.setLabelText(storeName);
        }
        // The start point details go to the shared helper together with the same row view.
        Helpers.setDeliveryStartPoint(trip2, "trip.deliveryStartPoint", tripDetailsBaseItemView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_details_associate_end_trip_item_view;
    }
}
