/*
 * Header row for a WeeklyEarning, inflated from outstanding_daily_earning_header_item. Binding
 * performs only argument checks, so the layout shows its own content. The WeeklyEarning is used
 * only for identity: two headers are equal when their weekly earnings are equal, and the hash
 * comes from that same object, which keeps equals and hashCode consistent.
 */
package app.earnings.tripdetails.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning;

import java.util.List;

public final class OutstandingDailyEarningHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {
    public final WeeklyEarning weeklyEarning;

    public OutstandingDailyEarningHeaderItem(WeeklyEarning weeklyEarning) {
        // A null weekly earning is rejected, so hashCode can call into it without a null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weeklyEarning, "weeklyEarning");
        this.weeklyEarning = weeklyEarning;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new OutstandingDailyEarningHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        OutstandingDailyEarningHolder outstandingDailyEarningHolder = (OutstandingDailyEarningHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outstandingDailyEarningHolder, "holder");
        // Payloads are checked for null but otherwise unused.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the weekly earnings through Intrinsics.areEqual; an object of any other type is
        // never equal.
        return (obj instanceof OutstandingDailyEarningHeaderItem) && kotlin.jvm.internal.Intrinsics.areEqual(this.weeklyEarning, ((OutstandingDailyEarningHeaderItem) obj).weeklyEarning);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.outstanding_daily_earning_header_item;
    }

    @Override
    public int hashCode() {
        return this.weeklyEarning.hashCode();
    }

    public static final class OutstandingDailyEarningHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public final View containerView;

        /**
         * Keeps the inflated view; nothing in this class reads it.
         */
        public OutstandingDailyEarningHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }
}
