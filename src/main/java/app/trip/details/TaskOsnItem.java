/*
 * Renders one stop row of a trip's details list, showing the stop number, the arrival or delivery
 * time, a package identifier, the order id and a status view. The item carries the task, the
 * connector style and a stop position fixed at construction. bindViewHolder passes that stored
 * position to ViewHolder.bindTo, not the adapter position it receives. The holder caches child
 * views by id.
 */
package app.trip.details;

import static app.util.AppUtilsKt.formatDateWithMask;
import static app.util.AppUtilsKt.getStringFromContentArgs;
import static app.util.AppUtilsKt.getStringFromViewArgs;
import static app.util.AppUtilsKt.isPositive;
import static app.util.AppUtilsKt.ordinalSuffix;
import static app.util.AppUtilsKt.setGone;
import static app.util.AppUtilsKt.setInvisible;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import com.miroro.sparkdriver.ui.view.TripDetailsStatusView;

import java.util.HashMap;
import java.util.List;

final public class TaskOsnItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

    public final Task task;
    public final LineType lineType;
    /**
     * Stop number shown in the label; the caller sets it, and it does not follow the row's place
     * in the adapter.
     */
    public final int position;

    public TaskOsnItem(Task task, LineType lineType, int position) {
        this.task = task;
        this.lineType = lineType;
        this.position = position;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_details_osn_item_view;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        return new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ((ViewHolder) holder).bindTo(task, lineType, this.position);
    }

    @Override
    public int hashCode() {
        return task.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses task identity while hashCode uses the task's own hash, so equal items
        // always hash alike.
        return o instanceof TaskOsnItem && task == ((TaskOsnItem) o).task;
    }

    final public static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        /**
         * Raw map from boxed view id to View, filled by findChildView.
         */
        public HashMap viewCache;
        public ViewHolder(View containerView, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            rootView = containerView;
        }

        private void bindTo(Task task, LineType lineType, int position) {
            findChildView(R.id.verticalLineView).setBackgroundResource(lineType.getLineResId());
            TripDetailsBaseItemView tripInfo = (TripDetailsBaseItemView) findChildView(R.id.tripTimeInfo);
            // The label format gets the number and its ordinal suffix, for example 2 and
            // ordinalSuffix(2).
            tripInfo.setLabelText(getStringFromContentArgs(this, R.string.trip_details_stop, position, ordinalSuffix(position)));
            // Arrival at the customer wins over actual delivery time; each is used only when
            // isPositive accepts it, and is formatted as hour, minutes and AM/PM.
            if (isPositive(task.getArrivedAtCustomerLocationTime())) {
                long tripArrivalTime = task.getArrivedAtCustomerLocationTime();
                 ((TripDetailsBaseItemView) findChildView(R.id.tripTimeInfo)).setValueText(formatDateWithMask(tripArrivalTime, "h:mm a"));
            } else if (isPositive(task.getActualDeliveryTime())) {
                long tripDeliveryTime = task.getActualDeliveryTime();
                 ((TripDetailsBaseItemView) findChildView(R.id.tripTimeInfo)).setValueText(formatDateWithMask(tripDeliveryTime, "h:mm a"));
            } else {
                // With neither time, only the inner value text is made invisible, reached through
                // the base view's cached child lookup, so it keeps its space in the layout.
                TextView value = (TextView) ((TripDetailsBaseItemView) findChildView(R.id.tripTimeInfo))._$_findCachedViewById(R.id.value);
                setInvisible(value);
            }
            TripDetailsBaseItemView tripOsnInfo = (TripDetailsBaseItemView) findChildView(R.id.tripOsnInfo);
            String packageIdentifier = task.getPackageIdentifier();
            // A null package identifier removes the row; otherwise the row is shown and its value
            // is formatted with the osn_format string.
            if (packageIdentifier != null) {
                tripOsnInfo.setVisibility(View.VISIBLE);
                tripOsnInfo.setValueText(getStringFromViewArgs(tripOsnInfo, R.string.osn_format, packageIdentifier));
            } else {
                setGone(tripOsnInfo);
            }
            TripDetailsBaseItemView tripOrderInfo = (TripDetailsBaseItemView) findChildView(R.id.tripOrderInfo);
            tripOrderInfo.setValueText(getStringFromViewArgs(tripOrderInfo, R.string.order_id, task.getOrderId()));
            TripDetailsStatusView tripStatusInfo = (TripDetailsStatusView) findChildView(R.id.tripStatusInfo);
            // The status view derives its text from the whole task.
            tripStatusInfo.setupStatusText(task);
        }

        public final View rootView;

        public View getRootView() {
            return rootView;
        }

        // child views are looked up once and cached by id
        public View findChildView(int id) {
            // Lazily created on first lookup.
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View cachedView = (View) viewCache.get(id);
            View returnView = null;
            // Null results are cached but still trigger a fresh lookup next time, since get
            // returns null for them.
            if (cachedView == null) {
                View itemView = getRootView();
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
