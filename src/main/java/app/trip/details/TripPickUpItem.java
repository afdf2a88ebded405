/*
 * Renders the pick-up row of a trip's details list. When the trip is already picked up, bindTo
 * shows the actual start time with its date. Otherwise it picks a label by trip type: picker flow
 * uses the first task's store arrival time, while in-store, booth and other trips use the display
 * shift start. When the trip has a delivery start point, the store name and start point fill the
 * user row; otherwise that row is hidden. showTimeLabel writes the chosen label and time, and
 * child views are cached by id.
 */
package app.trip.details;

import static app.delivery.util.TripUtilsKt.isBooth;
import static app.delivery.util.TripUtilsKt.isInStore;
import static app.delivery.util.TripUtilsKt.isPickerFlow;
import static app.util.AppUtilsKt.formatDateWithMask;
import static app.util.AppUtilsKt.setGone;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.RelatedInfo;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.ui.helpers.Helpers;

public final class TripPickUpItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

    public final Trip trip;
    /**
     * True once the trip has been picked up; switches bindTo to the actual start time.
     */
    public final boolean pickedUp;

    // bit 2 of defaultsMask resets pickedUp to false
    public TripPickUpItem(Trip trip, boolean pickedUp, int defaultsMask) {
        // Example: (trip, true, 2) yields pickedUp false; (trip, true, 1) keeps true, since bit
        // value 2 is clear.
        this(trip, (defaultsMask & 2) != 0 ? false : pickedUp);
    }

    public TripPickUpItem(Trip trip, boolean pickedUp) {
        this.trip = trip;
        this.pickedUp = pickedUp;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_details_pick_up_item_view;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        return  new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ((ViewHolder) holder).bindTo(trip, pickedUp);
    }

    @Override
    public boolean equals(Object o) {
        // Items match when their trips are equal by Objects.equals, in line with hashCode using
        // the trip's hash.
        return o instanceof  TripPickUpItem? Objects.equals(trip, ((TripPickUpItem) o).trip): false;
    }

    @Override
    public int hashCode() {
        return  trip.hashCode();
    }

    final public static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        public HashMap viewCache;
        public ViewHolder(View containerView, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            rootView = containerView;
        }

        private void bindTo(Trip trip, boolean pickedUp) {
            if (pickedUp) {
                // Picked-up times include month and day through "MMM dd, h:mm a"; the other
                // branches show the time of day only.
                showTimeLabel(R.string.picked_up, trip.getActualStartTime(),"MMM dd, h:mm a");
            } else {
                // The order of checks matters: a trip matching several types gets the first label,
                // with picker flow before in-store before booth.
                if (isPickerFlow(trip)) {
                    List<Task> tasks = trip.getDeliveryTasks();
                    if (tasks != null) {
                        // Only the first delivery task's related info supplies the store arrival
                        // time; if any link in that chain is null, showTimeLabel is not called and
                        // the time row keeps whatever it had.
                        Task task = kotlin.collections.CollectionsKt.first(tasks);
                        if (task != null) {
                            RelatedInfo info = task.getRelatedInfo();
                            if (info != null) {
                                Long storeArrivalTime = info.getStoreArrivalTime();
                                if (storeArrivalTime != null) {
                                    showTimeLabel(R.string.picker_trip_arrive_at_store, storeArrivalTime, "h:mm a");
                                }
                            }
                        }
                    }
                } else if (isInStore(trip)) {
                    Date displayShiftStart = trip.getDisplayShiftStart();
                    // The shift start Date becomes epoch milliseconds, then is boxed to Long for
                    // showTimeLabel.
                    long startTime = displayShiftStart.getTime();
                    showTimeLabel(R.string.trip_pickup_at_in_store, startTime, "h:mm a");
                } else if (isBooth(trip)) {
                    Date displayShiftStart = trip.getDisplayShiftStart();
                    long startTime = displayShiftStart.getTime();
                    showTimeLabel(R.string.trip_pickup_at_booth, startTime, "h:mm a");
                } else {
                    Date displayShiftStart = trip.getDisplayShiftStart();
                    long startTime = displayShiftStart.getTime();

                    showTimeLabel(R.string.trip_pickup_at, startTime, "h:mm a");
                }
            }

            if (trip.hasDeliveryStartPoint()) {
                TripDetailsBaseItemView userInfo = (TripDetailsBaseItemView) findChildView(R.id.userInfo);
                DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
                String storeName = deliveryStartPoint.getStoreName();
                userInfo.setLabelText(storeName);
                // The label is set to the store name first, and then Helpers.setDeliveryStartPoint
                // receives the trip and the same view to fill it further.
                Helpers.setDeliveryStartPoint(trip, "deliveryStartPoint", (TripDetailsBaseItemView) findChildView(R.id.userInfo));
            } else {
                TripDetailsBaseItemView userInfo = (TripDetailsBaseItemView) findChildView(R.id.userInfo);
                setGone(userInfo);
            }

        }

        /**
         * Always sets the label, but sets the formatted value only for a non-null time; returns
         * Unit.INSTANCE when a value was written and null when it was not.
         */
        public final kotlin.Unit showTimeLabel(int labelResId, Long time, String pattern) {
            kotlin.Unit subject = null;
            TripDetailsBaseItemView tripTimeInfo = (TripDetailsBaseItemView) findChildView(R.id.tripTimeInfo);
            tripTimeInfo.setLabelText(labelResId);
            if (time != null) {
                long startTime = time;
                tripTimeInfo.setValueText(formatDateWithMask(startTime, pattern));
                subject = kotlin.Unit.INSTANCE;
            }
            return subject;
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
            // A cached null still falls through to findViewById again, so missing views are
            // retried on each call.
            if (cachedView == null) {
                View itemView = getRootView();
                // Without a root view nothing is cached and null comes back.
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
