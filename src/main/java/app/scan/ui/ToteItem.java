/*
 * Row for one tote in an order's nested list, showing the tote id, a status icon and a divider.
 * ScanOrderItem's bind creates each ToteItem with two flags fixed at that moment: scanned, meaning
 * scanned at pickup, and complete, meaning the container barcode matches the last scanned item.
 * bindViewHolder turns the flags into the row's selected state and icon, and complete takes
 * priority over scanned. Equality and hash depend on the tote alone, so items that differ only in
 * their flags are equal.
 */
package app.scan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.tote.Tote;

import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ToteItem
extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * True when the tote's container barcode matches the last scanned value. It selects the row
     * and picks the white check icon.
     */
    public final boolean complete;
    /**
     * Whether the tote counts as scanned at pickup. It picks the green check unless complete is
     * set, and it hides the divider.
     */
    public final boolean scanned;
    public final Tote tote;

    @Override
    public boolean equals(Object object) {
        if (object instanceof ToteItem) {
            // The flags are ignored here, so items for the same tote compare equal even when their
            // scan state differs.
            return Intrinsics.areEqual(this.tote, ((ToteItem)object).tote);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scan_tote_list_item;
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        ToteHolder toteHolder = (ToteHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(toteHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Tote tote = this.tote;
        boolean scanned = this.scanned;
        boolean complete = this.complete;
        Intrinsics.checkNotNullParameter(tote, "tote");
        TextView label = (TextView)toteHolder._$_findCachedViewById(R.id.label);
        Intrinsics.checkNotNullExpressionValue(label, "label");
        label.setText(tote.getToteId());
        // Set on every bind, whether true or false, so a recycled holder never keeps a previous
        // row's selection.
        toteHolder.containerView.setSelected(complete);
        // Priority is complete, then scanned, then not scanned. Example: complete true with
        // scanned false still shows ic_check_white, and both false loads the not_scanned drawable.
        if (complete) {
            ((ImageView)toteHolder._$_findCachedViewById(R.id.status)).setImageResource(R.drawable.ic_check_white);
        } else if (scanned) {
            ((ImageView)toteHolder._$_findCachedViewById(R.id.status)).setImageResource(R.drawable.check_green);
        } else {
            ((ImageView)toteHolder._$_findCachedViewById(R.id.status)).setImageDrawable(AppUtilsKt.getDrawableFromContent(toteHolder, R.drawable.not_scanned));
        }
        eu.davidea.flexibleadapter.FlexibleAdapter mAdapter = flexibleAdapter;
        Intrinsics.checkNotNullExpressionValue(mAdapter, "mAdapter");
        // A row is last when its adapter position equals itemCount minus one. Example: a header
        // plus three totes gives itemCount 4, so only the tote at position 3 is last.
        boolean isLast = mAdapter.getItemCount() - 1 == toteHolder.getFlexibleAdapterPosition();
        View divider = toteHolder._$_findCachedViewById(R.id.divider);
        Intrinsics.checkNotNullExpressionValue(divider, "divider");
        // The divider shows only for an unscanned row that is not last. A scanned row never shows
        // it.
        AppUtilsKt.changeVisibility(divider, !scanned && !isLast);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ToteHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        // Hashes the tote alone, matching equals.
        return this.tote.hashCode();
    }

    public ToteItem(Tote tote, boolean scanned, boolean complete) {
        Intrinsics.checkNotNullParameter(tote, "tote");
        this.tote = tote;
        this.scanned = scanned;
        this.complete = complete;
    }

    /**
     * Holder for a tote row. It keeps the root view, whose selected state bind sets, and a
     * per-holder view cache.
     */
    public static final class ToteHolder
    extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap viewCache;
        public final View containerView;

        /**
         * Lazy lookup by id: the first call searches containerView and later calls read the map. A
         * null result is searched again on each call, and null is returned only when containerView
         * is null.
         */
        public View _$_findCachedViewById(int i) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View view = (View)this.viewCache.get(i);
            if (view == null) {
                View containerView = this.getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                viewCache.put(i, view);
            }
            return view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        public ToteHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }
}
