/*
 * Binds one trip-report row for a stop from a BelnerelTask, plus a marker icon and a line style
 * chosen by the caller. The adapter hands createViewHolder the layout inflated from getLayoutRes,
 * then calls bindViewHolder, which reads task fields and writes them into child views fetched
 * through the holder's id cache. Three parts of the row depend on the task's delivery status: the
 * container count or a skipped text, the time row (pick-up time or service window), and a status
 * label that is hidden when it comes out empty.
 */
package app.trip.report.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.model.OrderLineStatus;
import com.miroro.swift.belnerel.model.BelnerelLocation;
import com.miroro.swift.belnerel.model.BelnerelTask;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.trip.details.LineType;
import app.trip.details.MarkerIcon;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.text.StringsKt;

public final class DeliveredStopItem extends AbstractFlexibleItem {
    /**
     * Supplies the icon resource set on iconView at each bind.
     */
    public final MarkerIcon iconType;
    public final LineType lineType;
    public final BelnerelTask task;

    /**
     * Keeps one row's container view and caches child lookups so repeated binds do not walk the
     * view tree again.
     */
    public final class DeliveredViewHolder extends FlexibleViewHolder {
        /**
         * Map from view id to the view found for it, created lazily on the first findView call.
         */
        public HashMap _$_findViewCache;

        public final View containerView;

        public DeliveredViewHolder(View view, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Counts order lines whose status is DELIVERED, e.g. three lines with two DELIVERED gives
         * 2. The list is iterated without a null check, and both call sites in bindViewHolder
         * reach it only after order lines are known to exist.
         */
        public final int countDeliveredLines(BelnerelTask belnerelTask) {
            int i = 0;
            for (OrderLine orderLine : belnerelTask.getOrderLines()) {
                if (orderLine.getLineStatus() == OrderLineStatus.DELIVERED) {
                    i++;
                }
            }
            return i;
        }

        /**
         * Shared by two status branches in bindViewHolder: puts the picked-up caption on the time
         * row and the task's dispatched date-time as its value.
         */
        public final void showPickedUp(BelnerelTask belnerelTask) {
            int pickUpTimeInfoView = R.id.pickUpTimeInfoView;
            ((TripDetailsBaseItemView) findView(pickUpTimeInfoView)).setLabelText(R.string.picked_up_time);
            ((TripDetailsBaseItemView) findView(pickUpTimeInfoView)).setValueText(belnerelTask.getDispatchedDateTime());
        }

        /**
         * Returns the child view with the given id, checking the cache first. A failed lookup
         * stores null, which reads as a miss, so that id is searched again on the next call. A
         * null container view yields null and nothing is cached.
         */
        public View findView(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this._$_findViewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }

    public DeliveredStopItem(BelnerelTask belnerelTask, MarkerIcon markerIcon, LineType lineType) {
        this.task = belnerelTask;
        this.iconType = markerIcon;
        this.lineType = lineType;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality comes from the task only. The icon and line type are
        // ignored.
        if (!(obj instanceof DeliveredStopItem) || !this.task.equals(((DeliveredStopItem) obj).task)) {
            return false;
        }
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        return new DeliveredViewHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        DeliveredViewHolder holder = (DeliveredViewHolder) viewHolder;
        BelnerelTask belnerelTask = this.task;
        MarkerIcon markerIcon = this.iconType;
        LineType lineType = this.lineType;
        ((ImageView) holder.findView(R.id.iconView)).setImageResource(markerIcon.getIconResId());
        holder.findView(R.id.verticalLineView).setBackgroundResource(lineType.getLineResId());
        // The stop label is formatted from the drop number, and the value shows the pick-up
        // location's short address.
        String dropNumber = belnerelTask.getDropNumber();
        BelnerelLocation pickupLocation = belnerelTask.getPickupLocation();
        ((TripDetailsBaseItemView) holder.findView(R.id.stopDetailsView)).setLabelText(AppUtilsKt.getStringFromContentArgs(holder, R.string.stop_number_view, dropNumber));
        ((TripDetailsBaseItemView) holder.findView(R.id.stopDetailsView)).setValueText(pickupLocation.getShortAddress());
        // A rejected task or one without order lines counts as skipped
        boolean rejectedOrEmpty;
        // Compares the delivery status to the REJECTED name ignoring case, so "rejected" and
        // "REJECTED" both match.
        if (!StringsKt.equals(TaskStatusType.REJECTED.name(), belnerelTask.getDeliveryStatus(), true)) {
            Collection orderLines = belnerelTask.getOrderLines();
            rejectedOrEmpty = orderLines == null || orderLines.isEmpty();
        } else {
            rejectedOrEmpty = true;
        }
        // When rejectedOrEmpty holds, the count row shows a fixed text. Otherwise it formats
        // delivered lines against Helpers.getTaskSize; for example, 2 of 3 lines DELIVERED passes
        // 2 and the task size.
        if (rejectedOrEmpty) {
            ((TripDetailsBaseItemView) holder.findView(R.id.numberOfContainersForStopView)).setValueText(AppUtilsKt.getStringFromContent(holder, R.string.skipped_count));
        } else {
            ((TripDetailsBaseItemView) holder.findView(R.id.numberOfContainersForStopView)).setValueText(AppUtilsKt.getStringFromContentArgs(holder, R.string.scanned_container_count, Integer.valueOf(holder.countDeliveredLines(belnerelTask)), Helpers.getTaskSize(belnerelTask)));
        }
        // Ordinal 5 shows the pick-up time. Ordinal 6 shows the picked-up caption with the skipped
        // text. Any other or unparsed status falls through to the dispatched-time check.
        TaskStatusType statusType = TaskStatusType.fromName(belnerelTask.getDeliveryStatus());
        if (statusType != null && statusType.ordinal() == 5) {
            holder.showPickedUp(belnerelTask);
        } else if (statusType != null && statusType.ordinal() == 6) {
            int pickUpTimeInfoView = R.id.pickUpTimeInfoView;
            ((TripDetailsBaseItemView) holder.findView(pickUpTimeInfoView)).setLabelText(R.string.picked_up_time);
            ((TripDetailsBaseItemView) holder.findView(pickUpTimeInfoView)).setValueText(R.string.skipped_count);
        } else if (belnerelTask.getDispatchedDateTime().length() == 0) {
            int pickUpTimeInfoView = R.id.pickUpTimeInfoView;
            ((TripDetailsBaseItemView) holder.findView(pickUpTimeInfoView)).setLabelText(R.string.service_window);
            ((TripDetailsBaseItemView) holder.findView(pickUpTimeInfoView)).setValueText(AppUtilsKt.getStringFromContentArgs(holder, R.string.service_window_time, belnerelTask.getSchedulerStartTime(), belnerelTask.getSchedulerEndTime()));
        } else {
            holder.showPickedUp(belnerelTask);
        }
        // Ordinal 6 gives the skipped text. Ordinal 5 gives partially delivered only when order
        // lines exist and not all are DELIVERED; for example, 3 of 3 delivered stays empty. Every
        // other case, including an unparsed status, leaves the label empty.
        String str = "";
        TaskStatusType fromName = TaskStatusType.fromName(belnerelTask.getDeliveryStatus());
        if (fromName != null) {
            int ordinal = fromName.ordinal();
            if (ordinal != 5) {
                if (ordinal != 6) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(str);
                    sb.append("");
                    str = sb.toString();
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(str);
                    sb2.append(AppUtilsKt.getStringFromContent(holder, R.string.skipped));
                    str = sb2.toString();
                }
            } else if (belnerelTask.getOrderLines() != null && holder.countDeliveredLines(belnerelTask) != belnerelTask.getOrderLines().size()) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(str);
                sb3.append(AppUtilsKt.getStringFromContent(holder, R.string.partially_delivered));
                str = sb3.toString();
            } else {
                StringBuilder sb4 = new StringBuilder();
                sb4.append(str);
                sb4.append("");
                str = sb4.toString();
            }
        }
        TextView textView = (TextView) holder.findView(R.id.stopStatusView);
        // An empty label hides the status view instead of showing a blank line.
        if (str.length() > 0) {
            AppUtilsKt.setVisible(textView);
            textView.setText(str);
            return;
        }
        AppUtilsKt.setGone(textView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_report_delivered_stop_item;
    }
}
