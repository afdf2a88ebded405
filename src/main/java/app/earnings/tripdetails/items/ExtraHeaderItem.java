/*
 * Header row for an Extra, inflated from item_extra_header. Binding writes nothing into the view,
 * so only the layout's own content appears. The Extra serves to tell headers apart through equals
 * and hashCode.
 */
package app.earnings.tripdetails.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.Extra;

import java.util.List;

public final class ExtraHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {
    public final Extra extra;

    public ExtraHeaderItem(Extra extra) {
        // Rejects a null extra; the name reported for the parameter is "extras".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extra, "extras");
        this.extra = extra;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ExtraHeaderHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        ExtraHeaderHolder extraHeaderHolder = (ExtraHeaderHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extraHeaderHolder, "holder");
        // Only the argument checks run; the holder's views are not touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ExtraHeaderItem) {
            // Two headers match when their Extra objects are equal by Intrinsics.areEqual.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.extra, ((ExtraHeaderItem) obj).extra);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_extra_header;
    }

    @Override
    public int hashCode() {
        return this.extra.hashCode();
    }

    public static final class ExtraHeaderHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public final View containerView;

        public ExtraHeaderHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            // Passes the view and adapter to the base holder and keeps the view; the view itself
            // is not null-checked here.
            super(view, flexibleAdapter, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }
}
