/*
 * Fixed header row placed first in each order's tote list. It binds no data, and its holder keeps
 * only the root view. Every instance equals every other and hashCode agrees, so headers created by
 * successive binds compare as the same item.
 */
package app.scan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ToteHeaderItem
extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

    @Override
    public boolean equals(Object object) {
        // Type alone decides equality, since the header carries no state.
        return object instanceof ToteHeaderItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scan_tote_header_list_item;
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        // The layout is static, so there is nothing to fill. A holder of any other type fails this
        // cast, and the checks reject null arguments.
        ToteHeaderHolder toteHeaderHolder = (ToteHeaderHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(toteHeaderHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
    }

    // All header items are equal, so they share one hash.
    @Override
    public int hashCode() {
        return ToteHeaderItem.class.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        // Each created holder wraps the inflated scan_tote_header_list_item view.
        return new ToteHeaderHolder(view, flexibleAdapter);
    }

    /**
     * Keeps only the root view, because the header has no per-item content.
     */
    public static final class ToteHeaderHolder
    extends eu.davidea.viewholders.FlexibleViewHolder {
        public final View containerView;

        public ToteHeaderHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }
}
