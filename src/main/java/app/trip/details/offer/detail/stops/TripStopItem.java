/*
 * Builds one flexible-adapter row for a single trip stop and binds a Task's time, package
 * identifier, order id and status into a shared layout. The item keeps the task, line type and
 * stop number. createViewHolder wraps the inflated view in TripStopViewHolder, and bindViewHolder
 * uses that holder's cached id lookup to reach each child view. Item identity follows the Task
 * instance.
 */
package app.trip.details.offer.detail.stops;

import android.view.View;
import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import com.miroro.sparkdriver.ui.view.TripDetailsStatusView;

import java.util.HashMap;
import java.util.List;

import app.trip.details.LineType;
import app.util.AppUtilsKt;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class TripStopItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<TripStopItem.TripStopViewHolder> {
    private final Task task;
    private final LineType lineType;
    /**
     * The same value is passed both as the displayed number and to ordinalSuffix when the time
     * label is formatted.
     */
    private final int stopNumber;

    public static final class TripStopViewHolder extends FlexibleViewHolder {
        /**
         * Created lazily and kept for the life of the holder, so each found id is looked up in the
         * container only once across binds.
         */
        public HashMap _$_findViewCache;
        public final View containerView;

        public TripStopViewHolder(View containerView, FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }

        // Caches view lookups by id inside the container view
        public View _$_findCachedViewById(int id) {
            // The map is created on the first lookup rather than in the constructor.
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap<>();
            }
            View view = (View) this._$_findViewCache.get(id);
            // A stored null also fails this check, so an id missing from the container is searched
            // again on every call.
            if (view == null) {
                View container = getContainerView();
                // When there is no container, nothing is cached and null is returned.
                // bindViewHolder casts and dereferences every result directly, so each id it uses
                // must exist in the layout.
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                this._$_findViewCache.put(id, view);
            }
            return view;
        }
    }

    /**
     * task and lineType must be non-null; stopNumber is not checked.
     */
    public TripStopItem(Task task, LineType lineType, int stopNumber) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(lineType, "lineType");
        this.task = task;
        this.lineType = lineType;
        this.stopNumber = stopNumber;
    }

    @Override
    public int getLayoutRes() {
        // Every stop item uses this layout, and its ids are the ones looked up in bindViewHolder.
        return R.layout.trip_details_osn_item_view;
    }

    @Override
    public TripStopViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new TripStopViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, TripStopViewHolder holder, int position, List list) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Task task = this.task;
        LineType lineType = this.lineType;
        int stopNumber = this.stopNumber;
        // The connector line's background is taken from the line type's resource id.
        holder._$_findCachedViewById(R.id.verticalLineView).setBackgroundResource(lineType.getLineResId());
        // The label formats trip_details_stop with the stop number and its suffix. For example,
        // stopNumber 2 passes 2 and ordinalSuffix(2).
        int tripTimeInfo = R.id.tripTimeInfo;
        ((TripDetailsBaseItemView) holder._$_findCachedViewById(tripTimeInfo))
                .setLabelText(AppUtilsKt.getStringFromContentArgs(holder, R.string.trip_details_stop, Integer.valueOf(stopNumber), AppUtilsKt.ordinalSuffix(stopNumber)));
        // The time value prefers the actual delivery time when it is positive, then a positive
        // drop-off ETA, and otherwise hides the value. For example, an actual time of 0 with a
        // positive ETA shows the ETA formatted as h:mm a.
        if (AppUtilsKt.isPositive(task.getActualDeliveryTime())) {
            long actualTime = task.getActualDeliveryTime();
            ((TripDetailsBaseItemView) holder._$_findCachedViewById(tripTimeInfo)).setValueText(AppUtilsKt.formatDateWithMask(actualTime, "h:mm a"));
        } else if (AppUtilsKt.isPositive(task.getDropOffEta())) {
            long estimatedTime = task.getDropOffEta();
            ((TripDetailsBaseItemView) holder._$_findCachedViewById(tripTimeInfo)).setValueText(AppUtilsKt.formatDateWithMask(estimatedTime, "h:mm a"));
        } else {
            // Only the inner value TextView is hidden, so the stop label stays visible.
            TripDetailsBaseItemView timeView = (TripDetailsBaseItemView) holder._$_findCachedViewById(tripTimeInfo);
            TextView valueView = (TextView) timeView._$_findCachedViewById(R.id.value);
            AppUtilsKt.setGone(valueView);
        }
        TripDetailsBaseItemView osnView = (TripDetailsBaseItemView) holder._$_findCachedViewById(R.id.tripOsnInfo);
        String osn = task.getPackageIdentifier();
        // A null package identifier hides the whole OSN row. Otherwise the row is made visible
        // first, because a recycled holder may have hidden it during an earlier bind.
        if (osn != null) {
            Object[] osnArgs = new Object[1];
            osnArgs[0] = osn;
            AppUtilsKt.setVisible(osnView);
            osnView.setValueText(AppUtilsKt.getStringFromViewArgs(osnView, R.string.osn_format, osnArgs));
        } else {
            AppUtilsKt.setGone(osnView);
        }
        // The order row is never hidden; the order id is always put through the order_id format.
        TripDetailsBaseItemView orderView = (TripDetailsBaseItemView) holder._$_findCachedViewById(R.id.tripOrderInfo);
        Object[] orderArgs = new Object[1];
        String orderId = task.getOrderId();
        orderArgs[0] = orderId;
        orderView.setValueText(AppUtilsKt.getStringFromViewArgs(orderView, R.string.order_id, orderArgs));
        ((TripDetailsStatusView) holder._$_findCachedViewById(R.id.tripStatusInfo)).setupStatusText(task);
    }

    /**
     * Derived from the task so that it agrees with equals: items sharing a Task instance always
     * hash alike.
     */
    public int hashCode() {
        return this.task.hashCode();
    }

    public boolean equals(Object other) {
        if (other instanceof TripStopItem) {
            // Compares Task references, not contents, and ignores line type and stop number. Two
            // items built from the same Task instance are equal even when their stop numbers
            // differ.
            return this.task == ((TripStopItem) other).task;
        }
        return false;
    }
}
