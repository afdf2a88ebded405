/*
 * Header row placed first in the confirm drop-off list; it supplies only its layout and a plain
 * holder, and binding checks its arguments without setting any view content.
 */
package app.returnitems.presenter.rows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDropOffHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {

    public final class ConfirmDropOffHeaderViewHolder extends FlexibleViewHolder {

        public final View containerView;

        public ConfirmDropOffHeaderViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }

    @Override // eu.davidea.flexibleadapter.items.AbstractHeaderItem
    public int getLayoutRes() {
        return R.layout.item_confirm_drop_off_header;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Equality depends on type alone, so any two header items are interchangeable, whatever
        // instance the adapter holds.
        return obj instanceof ConfirmDropOffHeaderItem;
    }

    @Override // eu.davidea.flexibleadapter.items.AbstractHeaderItem
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        // The holder only keeps the inflated view; it has no child lookups because nothing is
        // bound.
        return new ConfirmDropOffHeaderViewHolder(view, flexibleAdapter);
    }

    // All instances are equal, so they share the class hash.
    @Override // java.lang.Object
    public int hashCode() {
        return ConfirmDropOffHeaderItem.class.hashCode();
    }

    @Override // eu.davidea.flexibleadapter.items.AbstractHeaderItem
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        // The cast expects the holder built by createViewHolder; a different holder type throws
        // ClassCastException.
        ConfirmDropOffHeaderViewHolder confirmDropOffHeaderViewHolder = (ConfirmDropOffHeaderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(confirmDropOffHeaderViewHolder, "holder");
        // After these checks nothing is bound; null adapter, holder or payload arguments still
        // throw here.
        Intrinsics.checkNotNullParameter(list, "payloads");
    }
}
