/*
 * Binds one trip-report stop row from a BelnerelTask with a caller-chosen marker icon and line
 * style. The row shows the drop number, the customer's full address, a delivered-versus-total
 * container count, a time row and an optional status label. The adapter builds a
 * StopDetailViewHolder around the inflated layout and calls bindViewHolder, which fetches child
 * views through the holder's id cache. The time row and the status label both branch on the
 * ordinal of the status parsed from the task's delivery status string.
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
import com.miroro.swift.belnerel.model.BelnerelTask;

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

public final class StopDetailItem extends AbstractFlexibleItem {
    public final MarkerIcon iconType;
    public final LineType lineType;
    /**
     * Task whose fields drive every bound view and whose hash defines equality.
     */
    public final BelnerelTask task;

    /**
     * Keeps the row's container view and caches child lookups by id across binds.
     */
    public final class StopDetailViewHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;

        public final View containerView;

        public StopDetailViewHolder(View view, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Counts DELIVERED order lines, e.g. 4 lines with 1 DELIVERED returns 1. It iterates
         * getOrderLines directly, so the task needs a non-null order-line list.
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
         * Checks the cache, then falls back to findViewById and stores the result. A stored null
         * reads as a miss and is searched again.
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

    public StopDetailItem(BelnerelTask belnerelTask, MarkerIcon markerIcon, LineType lineType) {
        this.task = belnerelTask;
        this.iconType = markerIcon;
        this.lineType = lineType;
    }

    @Override
    public boolean equals(Object obj) {
        // Items are equal when both are StopDetailItems whose tasks hash alike; icon and line type
        // play no part.
        if (!(obj instanceof StopDetailItem) || hashCode() != obj.hashCode()) {
            return false;
        }
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        return new StopDetailViewHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        // Fills the icon, line and stop texts. The container row always shows delivered lines
        // against the task size, with no skipped variant.
        StopDetailViewHolder holder = (StopDetailViewHolder) viewHolder;
        BelnerelTask belnerelTask = this.task;
        MarkerIcon markerIcon = this.iconType;
        LineType lineType = this.lineType;
        ((ImageView) holder.findView(R.id.iconView)).setImageResource(markerIcon.getIconResId());
        holder.findView(R.id.verticalLineView).setBackgroundResource(lineType.getLineResId());
        ((TripDetailsBaseItemView) holder.findView(R.id.stopDetailsView)).setLabelText(AppUtilsKt.getStringFromContentArgs(holder, R.string.stop_number_view, belnerelTask.getDropNumber()));
        ((TripDetailsBaseItemView) holder.findView(R.id.stopDetailsView)).setValueText(belnerelTask.getCustomerInfo().getFullAddress());
        ((TripDetailsBaseItemView) holder.findView(R.id.numberOfContainersForStopView)).setValueText(AppUtilsKt.getStringFromContentArgs(holder, R.string.scanned_container_count, Integer.valueOf(holder.countDeliveredLines(belnerelTask)), Helpers.getTaskSize(belnerelTask)));
        // Ordinal 5 shows the actual delivery time under the delivered-time caption. Any other
        // status, or one fromName cannot parse, shows the scheduler start and end in the
        // injection-window format.
        TaskStatusType fromName = TaskStatusType.fromName(belnerelTask.getDeliveryStatus());
        if (fromName != null && fromName.ordinal() == 5) {
            int injectionWindowInfoView = R.id.injectionWindowInfoView;
            ((TripDetailsBaseItemView) holder.findView(injectionWindowInfoView)).setLabelText(R.string.delivered_time);
            ((TripDetailsBaseItemView) holder.findView(injectionWindowInfoView)).setValueText(belnerelTask.getActualDeliveryTime());
        } else {
            int injectionWindowInfoView = R.id.injectionWindowInfoView;
            ((TripDetailsBaseItemView) holder.findView(injectionWindowInfoView)).setLabelText(R.string.injection_window);
            ((TripDetailsBaseItemView) holder.findView(injectionWindowInfoView)).setValueText(AppUtilsKt.getStringFromContentArgs(holder, R.string.injection_window_time, belnerelTask.getSchedulerStartTime(), belnerelTask.getSchedulerEndTime()));
        }
        // Ordinal 7 gives arrived and 6 gives skipped. Ordinal 5 gives delivered when every order
        // line is DELIVERED and partially delivered otherwise; for example, 2 of 4 delivered shows
        // partially delivered. Any other or unparsed status leaves the label empty.
        String str = "";
        TaskStatusType fromName2 = TaskStatusType.fromName(belnerelTask.getDeliveryStatus());
        if (fromName2 != null) {
            int ordinal = fromName2.ordinal();
            if (ordinal != 5) {
                if (ordinal != 6) {
                    if (ordinal != 7) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append("");
                        str = sb.toString();
                    } else {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(str);
                        sb2.append(AppUtilsKt.getStringFromContent(holder, R.string.arrived));
                        str = sb2.toString();
                    }
                } else {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(str);
                    sb3.append(AppUtilsKt.getStringFromContent(holder, R.string.skipped));
                    str = sb3.toString();
                }
            } else if (holder.countDeliveredLines(belnerelTask) != belnerelTask.getOrderLines().size()) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append(str);
                sb4.append(AppUtilsKt.getStringFromContent(holder, R.string.partially_delivered));
                str = sb4.toString();
            } else {
                StringBuilder sb5 = new StringBuilder();
                sb5.append(str);
                sb5.append(AppUtilsKt.getStringFromContent(holder, R.string.delivered));
                str = sb5.toString();
            }
        }
        TextView textView = (TextView) holder.findView(R.id.stopStatusView);
        // An empty label hides the view, so statuses without a label take no space in the row.
        if (str.length() > 0) {
            AppUtilsKt.setVisible(textView);
            textView.setText(str);
            return;
        }
        AppUtilsKt.setGone(textView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_report_stop_detail_view;
    }
}
