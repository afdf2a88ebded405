/*
 * Builds the pick-up row of the mileage trip-details list, showing when the trip started and, if
 * present, where it started. bindViewHolder reads the item's Trip: the start time is formatted
 * with a month, day and time mask, and a trip with a delivery start point gets its store name as
 * the label while Helpers.setDeliveryStartPoint fills the rest of the same view. Views come from
 * the holder's lazily built per-id cache. equals and hashCode depend only on the trip.
 */
package app.trip.details.mileage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class MileagePickUpItem extends AbstractFlexibleItem {

    /**
     * The trip whose start time and start point fill the row; also the sole key for equals and
     * hashCode.
     */
    public final Trip trip;

    public MileagePickUpItem(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        this.trip = trip;
    }

    /**
     * Two pick-up items are equal when their trips are equal, matching hashCode, which hashes the
     * trip.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals;
        if (obj instanceof MileagePickUpItem) {
            MileagePickUpItem mileagePickUpItem = (MileagePickUpItem) obj;
            equals = Intrinsics.areEqual(this.trip, mileagePickUpItem.trip);
        } else {
            equals = false;
        }
        return equals;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new MileagePickUpViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.mileage_pick_up_item_view;
    }

    @Override
    public int hashCode() {
        return this.trip.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        MileagePickUpViewHolder mileagePickUpViewHolder = (MileagePickUpViewHolder) holder;
        Trip trip = this.trip;
        Intrinsics.checkNotNullParameter(trip, "trip");
        // May be null; then the label is still set but no value text is written.
        Long actualStartTime = trip.getActualStartTime();
        TripDetailsBaseItemView timeInfoView = (TripDetailsBaseItemView) mileagePickUpViewHolder.findView(R.id.tripTimeInfo);
        timeInfoView.setLabelText(R.string.trip_started_at);
        if (actualStartTime != null) {
            timeInfoView.setValueText(AppUtilsKt.formatDateWithMask(actualStartTime.longValue(), "MMM dd, h:mm a"));
        }
        // Start-point branch returns early so that the hiding step below runs only for trips with
        // no delivery start point.
        if (trip.hasDeliveryStartPoint()) {
            TripDetailsBaseItemView userInfoView = (TripDetailsBaseItemView) mileagePickUpViewHolder.findView(R.id.userInfo);
            DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
            Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "deliveryStartPoint");
            String storeName = deliveryStartPoint.getStoreName();
            // A null store name stops binding here with an exception instead of passing null to
            // setLabelText.
            Intrinsics.checkNotNullExpressionValue(storeName, "deliveryStartPoint.storeName");
            userInfoView.setLabelText(storeName);
            // The view is fetched again here, but the cache returns the same instance as
            // userInfoView above.
            Helpers.setDeliveryStartPoint(trip, "deliveryStartPoint", (TripDetailsBaseItemView) mileagePickUpViewHolder.findView(R.id.userInfo));
            return;
        }
        // Without a start point the whole user info view is made gone rather than left with stale
        // text.
        TripDetailsBaseItemView userInfoView = (TripDetailsBaseItemView) mileagePickUpViewHolder.findView(R.id.userInfo);
        Intrinsics.checkNotNullExpressionValue(userInfoView, "userInfo");
        AppUtilsKt.setGone(userInfoView);
    }

    public static final class MileagePickUpViewHolder extends FlexibleViewHolder {
        /**
         * Per-holder map from view id to child view, created on the first findView call.
         */
        public HashMap viewCache;
        public final View containerView;

        public MileagePickUpViewHolder(View view, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            this.containerView = view;
        }

        public View getItemView() {
            return this.containerView;
        }

        // Looks up a child view by id, caching the result.
        public View findView(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            // Ids are boxed to Integer keys; a cached null is treated as a miss and searched
            // again.
            View view = (View) this.viewCache.get(i);
            if (view == null) {
                View itemView = getItemView();
                if (itemView == null) {
                    return null;
                }
                view = itemView.findViewById(i);
                this.viewCache.put(i, view);
            }
            return view;
        }
    }
}
