/*
 * Represents one order line as a row in a FlexibleAdapter list of containers. createViewHolder
 * makes a ContainerViewHolder whose delivery flag decides which status counts as done.
 * bindViewHolder fills the row from the line: its one-based position, staging location, shortened
 * line id, selection state and status text. The holder caches view lookups by id, so repeated
 * binds reuse found views. Items built for the same order line compare equal whatever their flags.
 */
package app.belnerel.load.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.model.OrderLineStatus;

import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ContainerItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    @Override
    public int getLayoutRes() {
        return R.layout.scan_container_list_item;
    }

    public final OrderLine orderLine;
    public final boolean showLocation;
    public boolean selected;

    public ContainerItem(OrderLine containerItem, boolean showLocation) {
        Intrinsics.checkNotNullParameter(containerItem, "container");
        orderLine = containerItem;
        this.showLocation = showLocation;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view,
                             FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The holder's isDelivery flag comes from this item's selected field, which starts false
        // and is read only here, when the holder is made.
        return new ContainerViewHolder(view, adapter, selected);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                  RecyclerView.ViewHolder holder,
                  int position,
                  List payLoad) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payLoad, "payloads");
        ContainerViewHolder viewHolder = (ContainerViewHolder) holder;

        OrderLine orderLine = this.orderLine;
        boolean showLocation = this.showLocation;
        Intrinsics.checkNotNullParameter(orderLine, "container");

        TextView serialNumberLabelView =
                (TextView) viewHolder._$_findCachedViewById(R.id.serialNumberView);
        Intrinsics.checkNotNullExpressionValue(serialNumberLabelView, "serialNumberView");
        // position is zero-based, so the first row is formatted with 1.
        serialNumberLabelView.setText(AppUtilsKt.getStringFromContentArgs(viewHolder, R.string.container_position, position + 1));

        TextView locationIdTextView = (TextView) viewHolder._$_findCachedViewById(R.id.locationValueView);
        Intrinsics.checkNotNullExpressionValue(locationIdTextView, "locationValueView");
        locationIdTextView.setText(orderLine.getStagingLocationId());

        TextView containerNumberTextView =
                (TextView) viewHolder._$_findCachedViewById(R.id.containerValueView1);
        Intrinsics.checkNotNullExpressionValue(containerNumberTextView, "containerValueView1");
        // takeLast keeps the last six characters, so line id ABCD123456 shows as 123456; an id of
        // six or fewer characters is shown whole.
        String lineIdSuffix = kotlin.text.StringsKt.takeLast(orderLine.getLineId(), 6);
        containerNumberTextView.setText(AppUtilsKt.getStringFromContentArgs(viewHolder, R.string.container_id, lineIdSuffix));

        boolean selected;
        // A row counts as done when a loading holder sees LOADED or a delivery holder sees
        // DELIVERED; a delivery holder with a LOADED line stays unselected.
        if ((!viewHolder.isDelivery && orderLine.getLineStatus() == OrderLineStatus.LOADED) ||
                (viewHolder.isDelivery && orderLine.getLineStatus() == OrderLineStatus.DELIVERED)) {
            selected = true;
        } else {
            selected = false;
        }

        // Both branches set selection and divider visibility because holders are reused between
        // lines, and a recycled row would otherwise keep the previous line's state.
        if (selected) {
            View rowView = viewHolder.rowView;
            if (rowView != null) {
                rowView.setSelected(true);
            }
            View dividerView = viewHolder._$_findCachedViewById(R.id.divider);
            Intrinsics.checkNotNullExpressionValue(dividerView, "divider");
            AppUtilsKt.setGone(dividerView);
        } else {
            View rowView = viewHolder.rowView;
            if (rowView != null) {
                rowView.setSelected(false);
            }
            View dividerView = viewHolder._$_findCachedViewById(R.id.divider);
            Intrinsics.checkNotNullExpressionValue(dividerView, "divider");
            AppUtilsKt.setVisible(dividerView);
        }

        // Without the location column, the location and first container views are hidden, and the
        // second container view is shown with the same six-character id instead.
        if (!showLocation) {
            TextView locationIdView = (TextView) viewHolder._$_findCachedViewById(R.id.locationValueView);
            Intrinsics.checkNotNullExpressionValue(locationIdView, "locationValueView");
            AppUtilsKt.setGone(locationIdView);

            TextView containerNumberView1 =
                    (TextView) viewHolder._$_findCachedViewById(R.id.containerValueView1);
            Intrinsics.checkNotNullExpressionValue(containerNumberView1, "containerValueView1");
            AppUtilsKt.setGone(containerNumberView1);

            TextView containerNumberView2 =
                    (TextView) viewHolder._$_findCachedViewById(R.id.containerValueView2);
            Intrinsics.checkNotNullExpressionValue(containerNumberView2, "containerValueView2");
            AppUtilsKt.setVisible(containerNumberView2);

            TextView containerNumberView3 =
                    (TextView) viewHolder._$_findCachedViewById(R.id.containerValueView2);
            Intrinsics.checkNotNullExpressionValue(containerNumberView3, "containerValueView2");
            String shortLineId = kotlin.text.StringsKt.takeLast(orderLine.getLineId(), 6);
            containerNumberView3.setText(AppUtilsKt.getStringFromContentArgs(viewHolder, R.string.container_id, shortLineId));
        }

        TextView containerStatusView =
                (TextView) viewHolder._$_findCachedViewById(R.id.containerStatusView);
        Intrinsics.checkNotNullExpressionValue(containerStatusView, "containerStatusView");
        String statusMessage;
        // status text by the ordinal of the line status
        switch (orderLine.getLineStatus().ordinal()) {
            // The cases depend on OrderLineStatus declaration order: ordinal 1 shows loaded, 2
            // delivered and 3 failed, and 0 or any other value falls back to not loaded.
            // Reordering the enum changes the text shown.
            case 1:
                statusMessage = AppUtilsKt.getStringFromContent(viewHolder, R.string.container_loaded);
                break;
            case 3:
                statusMessage = AppUtilsKt.getStringFromContent(viewHolder, R.string.container_failed);
                break;
            case 2:
                statusMessage = AppUtilsKt.getStringFromContent(viewHolder, R.string.container_delivered);
                break;
            default:
                statusMessage = AppUtilsKt.getStringFromContent(viewHolder, R.string.not_loaded);
        }

        containerStatusView.setText(statusMessage);
    }

    @Override
    public boolean equals(Object other) {
        // Only orderLine is compared, so items for the same line with different showLocation or
        // selected values are equal; hashCode uses the same field to stay consistent.
        if (!(other instanceof ContainerItem)) {
            return false;
        }
        ContainerItem item = (ContainerItem) other;
        return Intrinsics.areEqual(this.orderLine, item.orderLine);
    }

    @Override
    public int hashCode() {
        return this.orderLine.hashCode();
    }

    /**
     * Holds the row view and the delivery flag fixed at creation, plus a lazily made map from view
     * id to looked-up view.
     */
    public static final class ContainerViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public final View rowView;
        public final boolean isDelivery;
        public HashMap _$_findViewCache;

        public ContainerViewHolder(View rowView,
                                   FlexibleAdapter<?> adapter,
                                   boolean isDelivery) {
            super(rowView, adapter, false);
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.rowView = rowView;
            this.isDelivery = isDelivery;
        }

        public View getRootView() {
            return this.rowView;
        }

        /**
         * Looks in the map first; on a miss it searches the root view and stores the result. A
         * null result is stored too but still counts as a miss on the next call, so absent ids are
         * searched every time. Returns null when there is no root view.
         */
        public View _$_findCachedViewById(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }

            View view = (View) this._$_findViewCache.get(id);
            if (view == null) {
                View v = this.getRootView();
                if (v == null) {
                    return null;
                }
                view = v.findViewById(id);
                this._$_findViewCache.put(id, view);
            }
            return view;
        }
    }
}
