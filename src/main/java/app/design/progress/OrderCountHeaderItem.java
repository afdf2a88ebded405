/*
 * A FlexibleAdapter header item holding an order's position and the trip's order count. The
 * adapter inflates task_header_list_item, wraps it in a sticky-header view holder, and binds the
 * two numbers into a formatted string resource. Two items compare equal exactly when both numbers
 * match.
 */
package app.design.progress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Header over the order in progress that tells its position among the trip's orders, for example
 * "Order 2 of 5".
 */
public final class OrderCountHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {
    public final int position;
    public final int count;

    public OrderCountHeaderItem(int position, int count) {
        this.position = position;
        this.count = count;
        this.mEnabled = false;
        this.mHidden = false;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OrderCountHeaderItem && this.position == ((OrderCountHeaderItem) obj).position && this.count == ((OrderCountHeaderItem) obj).count;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: for position 2 and count 5 the hash is 2 * 31 + 5 = 67.
        return this.position * 31 + this.count;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.task_header_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The true argument marks the holder as a sticky header; the empty anonymous subclass adds
        // nothing to FlexibleViewHolder.
        return new eu.davidea.viewholders.FlexibleViewHolder(view, adapter, true) {
        };
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int i, List payloads) {
        TextView header = holder.itemView.findViewById(R.id.taskHeader);
        // Position and count are passed as format arguments in that order.
        header.setText(app.util.AppUtilsKt.getStringFromViewArgs(header, R.string.order_position_header, this.position, this.count));
    }
}
