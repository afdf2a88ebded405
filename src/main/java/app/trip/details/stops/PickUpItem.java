/*
 * Shows the pick-up stop of a trip as two rows, a time row and a store row. bindViewHolder uses
 * showStartTime to pick the time row's label, then either writes the actual start time or hides
 * the value. It fills the store row only when the trip has a start point with a non-empty store
 * name, and hides the row otherwise. Child views come from the holder's per-holder cache in
 * findCachedView.
 */
package app.trip.details.stops;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import app.text.StringCaseKt;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PickUpItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Chooses between the started-at time and a plain start label; equals and hashCode ignore it.
     */
    public final boolean showStartTime;
    public final Trip trip;

    public static final class PickUpHolder extends FlexibleViewHolder {
        public HashMap cachedViews;
        public final View containerView;

        public PickUpHolder(View view, FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            this.containerView = view;
        }

        /**
         * Same lazy cache as the other holders: keyed by id, created on first use and searched
         * only on a miss. Returns null when there is no container view, and a missing view is
         * stored as null and searched again next time.
         */
        public View findCachedView(int i) {
            if (this.cachedViews == null) {
                this.cachedViews = new HashMap();
            }
            View view = (View) this.cachedViews.get(i);
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.cachedViews.put(i, view);
            }
            return view;
        }

        public View getContainerView() {
            return this.containerView;
        }
    }

    public PickUpItem(Trip trip2, boolean showStartTime, int i) {
        // The bit with value 2 in the int argument forces showStartTime to false. An argument of 2
        // or 3 ignores the passed flag, 0 or 1 keeps it, and no other bit is read.
        boolean resolvedShowStartTime = (i & 2) == 0 ? showStartTime : false;
        Intrinsics.checkNotNullParameter(trip2, "trip");
        this.trip = trip2;
        this.showStartTime = resolvedShowStartTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PickUpItem) {
            // Intrinsics.areEqual compares through Trip.equals, matching hashCode's use of the
            // trip.
            return Intrinsics.areEqual(this.trip, ((PickUpItem) obj).trip);
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new PickUpHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.trip.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        PickUpHolder pickUpHolder = (PickUpHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(pickUpHolder, "holder");
        Trip trip2 = this.trip;
        boolean showStartTime = this.showStartTime;
        Intrinsics.checkNotNullParameter(trip2, "trip");
        if (showStartTime) {
            // The start time comes as a Number and goes through longValue before formatting. A
            // null start time leaves the value text as it was.
            Number actualStartTime = trip2.getActualStartTime();
            TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) pickUpHolder.findCachedView(R.id.tripTimeInfo);
            tripDetailsBaseItemView.setLabelText(R.string.trip_started_at);
            if (actualStartTime != null) {
                tripDetailsBaseItemView.setValueText(AppUtilsKt.formatDateWithMask(actualStartTime.longValue(), "MMM dd, h:mm a"));
            }
        } else {
            TripDetailsBaseItemView tripDetailsBaseItemView2 = (TripDetailsBaseItemView) pickUpHolder.findCachedView(R.id.tripTimeInfo);
            tripDetailsBaseItemView2.setLabelText(R.string.start);
            // The row's own child with id value is looked up and hidden, so only the start label
            // shows.
            TextView textView2 = (TextView) tripDetailsBaseItemView2._$_findCachedViewById(R.id.value);
            Intrinsics.checkNotNullExpressionValue(textView2, "value");
            AppUtilsKt.setGone(textView2);
        }
        if (trip2.hasDeliveryStartPoint()) {
            DeliveryStartPoint deliveryStartPoint = trip2.getDeliveryStartPoint();
            Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "deliveryStartPoint");
            // The store row is filled only when a start point exists and its store name is neither
            // null nor empty. The early return then skips the hiding step below.
            if (StringCaseKt.isNotNullOrEmpty(deliveryStartPoint.getStoreName())) {
                TripDetailsBaseItemView tripDetailsBaseItemView3 = (TripDetailsBaseItemView) pickUpHolder.findCachedView(R.id.userInfo);
                DeliveryStartPoint deliveryStartPoint2 = trip2.getDeliveryStartPoint();
                Intrinsics.checkNotNullExpressionValue(deliveryStartPoint2, "deliveryStartPoint");
                String storeName = deliveryStartPoint2.getStoreName();
                Intrinsics.checkNotNullExpressionValue(storeName, "deliveryStartPoint.storeName");
                tripDetailsBaseItemView3.setLabelText(storeName);
                Helpers.setDeliveryStartPoint(trip2, "deliveryStartPoint", (TripDetailsBaseItemView) pickUpHolder.findCachedView(R.id.userInfo));
                return;
            }
        }
        // Reached when the trip has no start point or the store name is null or empty.
        TripDetailsBaseItemView tripDetailsBaseItemView4 = (TripDetailsBaseItemView) pickUpHolder.findCachedView(R.id.userInfo);
        Intrinsics.checkNotNullExpressionValue(tripDetailsBaseItemView4, "userInfo");
        AppUtilsKt.setGone(tripDetailsBaseItemView4);
    }

    /**
     * Takes showStartTime exactly as given, with no bit argument.
     */
    public PickUpItem(Trip trip2, boolean showStartTime) {
        Intrinsics.checkNotNullParameter(trip2, "trip");
        this.trip = trip2;
        this.showStartTime = showStartTime;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_details_pick_up_item_view;
    }
}
