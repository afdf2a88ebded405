/*
 * List row for one order line (container) in a FlexibleAdapter list. createViewHolder builds a
 * ContainerHolder that caches child views by id. bindViewHolder fills the texts from the
 * OrderLine: a 1-based position, the staging location, the last six characters of the line id and
 * a status label. The highlighted flag becomes the holder's selectable flag, and together with a
 * DELIVERED status it marks the row selected and hides its divider.
 */
package app.belnerel.scan.deliver.list;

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
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ContainerItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * equals and hashCode both use this field, so two items wrapping equal order lines count as
     * the same item.
     */
    public final OrderLine container;
    public final boolean showDetails;
    /**
     * Copied into each new holder as selectable when createViewHolder runs. A later change only
     * affects holders created afterwards.
     */
    public boolean highlighted;

    public static final class ContainerHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;
        public final boolean selectable;

        /**
         * Looks each id up in a per-holder map and falls back to findViewById on the item view,
         * storing the result. A null result is stored too, but a null lookup counts as a miss, so
         * that id is searched again on every call. Returns null when the holder has no item view.
         */
        public View _$_findCachedViewById(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(id);
            if (view == null) {
                View itemView = getItemView();
                if (itemView == null) {
                    return null;
                }
                view = itemView.findViewById(id);
                this._$_findViewCache.put(Integer.valueOf(id), view);
            }
            return view;
        }

        public View getItemView() {
            return this.containerView;
        }

        public ContainerHolder(View view, FlexibleAdapter<?> flexibleAdapter, boolean selectable) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
            this.selectable = selectable;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ContainerItem) {
            OrderLine orderLine = this.container;
            OrderLine otherOrderLine = ((ContainerItem) obj).container;
            return Intrinsics.areEqual(orderLine, otherOrderLine);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, keeping the equals/hashCode contract. The constructor
        // rejects a null container, so this call never sees null.
        return this.container.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scan_container_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ContainerHolder(view, flexibleAdapter, this.highlighted);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        ContainerHolder containerHolder = (ContainerHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(containerHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        OrderLine orderLine = this.container;
        boolean showDetails = this.showDetails;
        Intrinsics.checkNotNullParameter(orderLine, "container");
        TextView textView = (TextView) containerHolder._$_findCachedViewById(R.id.serialNumberView);
        Intrinsics.checkNotNullExpressionValue(textView, "serialNumberView");
        // The adapter position is 0-based, and adding 1 makes the first row show 1. For example,
        // position 2 is formatted as 3.
        textView.setText(AppUtilsKt.getStringFromContentArgs(containerHolder, R.string.container_position, Integer.valueOf(position + 1)));
        TextView textView2 = (TextView) containerHolder._$_findCachedViewById(R.id.locationValueView);
        Intrinsics.checkNotNullExpressionValue(textView2, "locationValueView");
        textView2.setText(orderLine.getStagingLocationId());
        TextView textView3 = (TextView) containerHolder._$_findCachedViewById(R.id.containerValueView1);
        Intrinsics.checkNotNullExpressionValue(textView3, "containerValueView1");
        // takeLast keeps at most the last six characters. A line id ABCD123456 shows as 123456,
        // and a four-character id is shown whole.
        textView3.setText(AppUtilsKt.getStringFromContentArgs(containerHolder, R.string.container_id, kotlin.text.StringsKt.takeLast(orderLine.getLineId(), 6)));
        // Both branches set the selected state and the divider visibility, so a recycled holder
        // never keeps the look of the row it showed before.
        if (containerHolder.selectable && orderLine.getLineStatus() == OrderLineStatus.DELIVERED) {
            View itemView = containerHolder.getItemView();
            if (itemView != null) {
                itemView.setSelected(true);
            }
            View divider = containerHolder._$_findCachedViewById(R.id.divider);
            Intrinsics.checkNotNullExpressionValue(divider, "divider");
            AppUtilsKt.setGone(divider);
        } else {
            View itemView2 = containerHolder.getItemView();
            if (itemView2 != null) {
                itemView2.setSelected(false);
            }
            View divider2 = containerHolder._$_findCachedViewById(R.id.divider);
            Intrinsics.checkNotNullExpressionValue(divider2, "divider");
            AppUtilsKt.setVisible(divider2);
        }
        // Without details, the location and first id views are hidden, and the same last-six id
        // text moves to containerValueView2.
        if (!showDetails) {
            TextView textView4 = (TextView) containerHolder._$_findCachedViewById(R.id.locationValueView);
            Intrinsics.checkNotNullExpressionValue(textView4, "locationValueView");
            AppUtilsKt.setGone(textView4);
            TextView textView5 = (TextView) containerHolder._$_findCachedViewById(R.id.containerValueView1);
            Intrinsics.checkNotNullExpressionValue(textView5, "containerValueView1");
            AppUtilsKt.setGone(textView5);
            TextView textView6 = (TextView) containerHolder._$_findCachedViewById(R.id.containerValueView2);
            Intrinsics.checkNotNullExpressionValue(textView6, "containerValueView2");
            AppUtilsKt.setVisible(textView6);
            TextView textView7 = (TextView) containerHolder._$_findCachedViewById(R.id.containerValueView2);
            Intrinsics.checkNotNullExpressionValue(textView7, "containerValueView2");
            textView7.setText(AppUtilsKt.getStringFromContentArgs(containerHolder, R.string.container_id, kotlin.text.StringsKt.takeLast(orderLine.getLineId(), 6)));
        }
        TextView textView8 = (TextView) containerHolder._$_findCachedViewById(R.id.containerStatusView);
        Intrinsics.checkNotNullExpressionValue(textView8, "containerStatusView");
        // Labels follow the declaration order of OrderLineStatus. Ordinals 1, 2 and 3 give loaded,
        // delivered and failed; 0 or any ordinal above 3 gives not_loaded. Reordering or inserting
        // enum constants changes which label each status gets.
        int ordinal = orderLine.getLineStatus().ordinal();
        if (ordinal == 1) {
            textView8.setText(AppUtilsKt.getStringFromContent(containerHolder, R.string.container_loaded));
        } else if (ordinal == 2) {
            textView8.setText(AppUtilsKt.getStringFromContent(containerHolder, R.string.container_delivered));
        } else if (ordinal == 3) {
            textView8.setText(AppUtilsKt.getStringFromContent(containerHolder, R.string.container_failed));
        } else {
            textView8.setText(AppUtilsKt.getStringFromContent(containerHolder, R.string.not_loaded));
        }
    }

    /**
     * Rejects a null order line. highlighted starts true, so holders created from this item are
     * selectable unless the flag is changed before createViewHolder.
     */
    public ContainerItem(OrderLine orderLine, boolean showDetails) {
        Intrinsics.checkNotNullParameter(orderLine, "container");
        this.container = orderLine;
        this.showDetails = showDetails;
        this.highlighted = true;
    }
}
