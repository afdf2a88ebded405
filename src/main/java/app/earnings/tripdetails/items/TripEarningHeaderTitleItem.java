/*
 * Title header with fixed content, inflated from item_trip_earning_header_title; binding only
 * checks its arguments. Equality is by reference and the hash is the identity hash, so two
 * instances never count as the same item and each header added to the adapter is its own row.
 */
package app.earnings.tripdetails.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.List;

public final class TripEarningHeaderTitleItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {

    public static final class TripEarningHeaderHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public final View containerView;

        public TripEarningHeaderHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new TripEarningHeaderHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        TripEarningHeaderHolder tripEarningHeaderHolder = (TripEarningHeaderHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripEarningHeaderHolder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_trip_earning_header_title;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the same instance matches, since the item has no state to compare.
        return this == obj;
    }

    @Override
    public int hashCode() {
        // Paired with reference equality, so equal items always hash alike.
        return System.identityHashCode(this);
    }
}
