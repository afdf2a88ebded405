package app.earnings.tripdetails.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.TripUtilsKt;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

/**
 * Pick-up row of a trip's details. A trip whose tasks were all cancelled shows "arrived at" with
 * its completed time and a transparent timeline; otherwise it shows "picked up" with its start
 * time and a blue line.
 */
public final class TripPickUpItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    public final Trip trip;

    public static final class TripPickUpHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap viewCache;
        public final View containerView;

        public View getContainerView() {
            return this.containerView;
        }

        public TripPickUpHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "containerView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        /**
         * Writes the timestamp as "MMM dd, h:mm a". A null timestamp sets nothing and returns
         * null.
         */
        public final kotlin.Unit bindTimestamp(Long l) {
            TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) findCachedViewById(R.id.tripTimeInfo);
            if (l != null) {
                tripDetailsBaseItemView.setValueText(AppUtilsKt.formatDateWithMask(l.longValue(), "MMM dd, h:mm a"));
                return kotlin.Unit.INSTANCE;
            }
            return null;
        }

        public View findCachedViewById(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.viewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }

    public TripPickUpItem(Trip trip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        this.trip = trip;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new TripPickUpHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        TripPickUpHolder tripPickUpHolder = (TripPickUpHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripPickUpHolder, "holder");
        Trip trip = this.trip;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) tripPickUpHolder.findCachedViewById(R.id.tripTimeInfo);
        // This cancelled check is repeated for the label, the time and the line; all three must
        // agree.
        if (TripUtilsKt.hasAllTasksCancelled(trip)) {
            tripDetailsBaseItemView.setLabelText(R.string.arrived_at);
        } else {
            tripDetailsBaseItemView.setLabelText(R.string.picked_up);
        }
        if (TripUtilsKt.hasAllTasksCancelled(trip)) {
            tripPickUpHolder.bindTimestamp(trip.getActualCompletedTime());
        } else {
            tripPickUpHolder.bindTimestamp(trip.getActualStartTime());
        }
        // The store row appears only when the trip has a delivery start point; otherwise it is set
        // gone.
        if (trip.hasDeliveryStartPoint()) {
            TripDetailsBaseItemView userInfoView = (TripDetailsBaseItemView) tripPickUpHolder.findCachedViewById(R.id.userInfo);
            DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "deliveryStartPoint");
            String storeName = deliveryStartPoint.getStoreName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storeName, "deliveryStartPoint.storeName");
            userInfoView.setLabelText(storeName);
            q.c.a.a.a.X(trip, "deliveryStartPoint", (TripDetailsBaseItemView) tripPickUpHolder.findCachedViewById(R.id.userInfo));
        } else {
            TripDetailsBaseItemView userInfoView = (TripDetailsBaseItemView) tripPickUpHolder.findCachedViewById(R.id.userInfo);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userInfoView, "userInfo");
            AppUtilsKt.setGone(userInfoView);
        }
        if (TripUtilsKt.hasAllTasksCancelled(trip)) {
            tripPickUpHolder.findCachedViewById(R.id.verticalLineView).setBackgroundResource(android.R.color.transparent);
        } else {
            tripPickUpHolder.findCachedViewById(R.id.verticalLineView).setBackgroundResource(R.color.sw_blue_100);
        }
    }

    /**
     * Equality and hashCode both come from the trip.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TripPickUpItem) && kotlin.jvm.internal.Intrinsics.areEqual(this.trip, ((TripPickUpItem) obj).trip);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_details_pick_up_item_view;
    }

    @Override
    public int hashCode() {
        return this.trip.hashCode();
    }
}
