/*
 * Renders a trip-details row from a Trip: the delivery start point's store name and address, the
 * completion time, and the calculated mileage and travel time when the trip has them.
 * bindViewHolder hands the trip to ViewHolder.bindTo, which reads child views through an id-keyed
 * cache.
 */
package app.trip.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;

public final class TripReturnedItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

    public final Trip trip;

    public TripReturnedItem(Trip trip) {
        this.trip = trip;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_returned_item_list;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        return  new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ((ViewHolder) holder).bindTo(trip);
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses trip identity and hashCode uses the trip's hash, so equal items hash
        // alike.
        return o instanceof  TripReturnedItem && trip == ((TripReturnedItem) o).trip;
    }

    @Override
    public int hashCode() {
        return trip.hashCode();
    }

    final public static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        /**
         * Raw id-to-View map created on first lookup.
         */
        public HashMap viewCache;
        public ViewHolder(View containerView, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            rootView = containerView;
        }

        private void bindTo(Trip trip) {
            TripDetailsBaseItemView storeInfo = (TripDetailsBaseItemView) findChildView(R.id.storeInfo);
            // The start point supplies both the store name as label and the store address as
            // value.
            DeliveryStartPoint point = trip.getDeliveryStartPoint();
            String storeName = point.getStoreName();
            storeInfo.setLabelText(storeName);
            storeInfo.setValueText(trip.getDeliveryStartPoint().getStoreAddress());
            TripDetailsBaseItemView tripTimeInfo = (TripDetailsBaseItemView) findChildView(R.id.tripTimeInfo);
            Long completedTime = trip.getActualCompletedTime();
            // A null completion time clears the time value, so a recycled holder does not keep
            // the previous trip's time.
            if (completedTime != null) {
                long time = completedTime;
                // Only the time of day is shown, through "h:mm a".
                tripTimeInfo.setValueText(AppUtilsKt.formatDateWithMask(time, "h:mm a"));
            } else {
                tripTimeInfo.setValueText("");
            }
            TripDetailsBaseItemView travelInfoView = (TripDetailsBaseItemView) findChildView(R.id.tripDistanceInfo);
            // Mileage and travel time are shown together or not at all, following
            // hasCalculatedMileageAndTravelTime.
            if (trip.hasCalculatedMileageAndTravelTime()) {
                // The total mileage is a format argument of the label string.
                travelInfoView.setLabelText(AppUtilsKt.getStringFromViewArgs(travelInfoView, R.string.trip_details_total_mileage, trip.getTotalCalculatedMileage()));
                // Travel time goes in twice, once to choose the plural form and once as its
                // argument, so the text matches the count.
                travelInfoView.setValueText(AppUtilsKt.getPluralStringFromView(travelInfoView, R.plurals.total_travel_time, trip.getTotalCalculatedTravelTime(), trip.getTotalCalculatedTravelTime()));
                // setVisible undoes an earlier setGone when a recycled holder binds a trip that
                // has these values.
                AppUtilsKt.setVisible(travelInfoView);
            } else {
                AppUtilsKt.setGone(travelInfoView);
            }
        }

        public final View rootView;

        public View getRootView() {
            return rootView;
        }

        // child views are looked up once and cached by id
        public View findChildView(int id) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View cachedView = (View) viewCache.get(id);
            View returnView = null;
            // A stored null still triggers a fresh findViewById, since it looks the same as a
            // missing entry.
            if (cachedView == null) {
                View itemView = getRootView();
                // No root view means null is returned and nothing is cached.
                if (itemView == null) {
                    return null;
                } else {
                    cachedView = itemView.findViewById(id);
                    viewCache.put(id, cachedView);
                }
            }

            returnView = cachedView;
            return returnView;
        }
    }
}
