/*
 * Builds one row of a weekly earnings list for FlexibleAdapter, wrapping a single WeeklyEarning.
 * The adapter inflates the layout named by getLayoutRes, wraps it through createViewHolder, then
 * calls bindViewHolder to fill the row. The row shows the statement period, the formatted value
 * and a transaction status image. The arrow and the row's enabled state both follow whether the
 * week's transaction amount is positive. The holder keeps a per-row map of child views, so each id
 * is searched in the view tree once and then reused on later binds.
 */
package app.earnings.tripdetails.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.EarningsFormatKt;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning;
import com.miroro.sparkdriver.ui.view.TransactionImageView;

import java.util.HashMap;
import java.util.List;

public final class WeeklyEarningItem2 extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * The row's data; equals and hashCode both rest on it alone.
     */
    public final WeeklyEarning weeklyEarning;

    public WeeklyEarningItem2(WeeklyEarning weeklyEarning) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weeklyEarning, "weeklyEarning");
        this.weeklyEarning = weeklyEarning;
    }

    @Override
    public boolean equals(Object other) {
        // Two items are equal when their earnings are equal, compared null-safely, so the adapter
        // sees an item rebuilt from equal data as the same row.
        return (other instanceof WeeklyEarningItem2)
                ? kotlin.jvm.internal.Intrinsics.areEqual(this.weeklyEarning, ((WeeklyEarningItem2) other).weeklyEarning)
                : false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new WeeklyEarningHolder(view, adapter);
    }

    /**
     * Delegates to the earning so that equal items share a hash code, as equals requires.
     */
    @Override
    public int hashCode() {
        return this.weeklyEarning.hashCode();
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder,
            int position, List list) {
        // The cast runs before the null checks, which is harmless because casting null does not
        // throw.
        WeeklyEarningHolder holder = (WeeklyEarningHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
        WeeklyEarning weeklyEarning = this.weeklyEarning;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weeklyEarning, "weeklyEarning");
        TextView statementPeriod = (TextView) holder.findCachedView(R.id.statementPeriod);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statementPeriod, "statementPeriod");
        // Formatting the period needs a Context, taken from the row's own view.
        Context context = holder.containerView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "containerView.context");
        statementPeriod.setText(EarningsFormatKt.getPeriodFormatted(weeklyEarning, context));
        TextView statementValue = (TextView) holder.findCachedView(R.id.statementValue);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statementValue, "statementValue");
        statementValue.setText(EarningsFormatKt.getValueFormatted(weeklyEarning));
        ((TransactionImageView) holder.findCachedView(R.id.transactionImage)).setupView(weeklyEarning.getTransactionStatus());
        ImageView arrow = (ImageView) holder.findCachedView(R.id.arrow);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(arrow, "arrow");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weeklyEarning, "$this$hasTransaction");
        // The arrow is hidden when isPositive rejects the week's transaction amount. The if below
        // tests the same condition, so a visible arrow always goes with an enabled row and a
        // hidden arrow with a disabled one.
        AppUtilsKt.setInvisibleState(arrow, !AppUtilsKt.isPositive(weeklyEarning.getTransactionAmountInWeek()));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weeklyEarning, "$this$hasTransaction");
        // Only a week with a positive transaction amount leaves the root enabled. Both branches
        // set the state explicitly because a reused holder may still carry the state from an
        // earlier row.
        if (AppUtilsKt.isPositive(weeklyEarning.getTransactionAmountInWeek())) {
            ConstraintLayout weeklyEarningRoot = (ConstraintLayout) holder.findCachedView(R.id.weeklyEarningRoot);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(weeklyEarningRoot, "weeklyEarningRoot");
            AppUtilsKt.enable(weeklyEarningRoot);
        } else {
            ConstraintLayout weeklyEarningRoot2 = (ConstraintLayout) holder.findCachedView(R.id.weeklyEarningRoot);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(weeklyEarningRoot2, "weeklyEarningRoot");
            AppUtilsKt.disable(weeklyEarningRoot2);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.weekly_earning_item_list;
    }

    /**
     * Holds the inflated row and a lazy cache from view id to child view.
     */
    public final class WeeklyEarningHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public final View containerView;
        /**
         * Created on first lookup. Keys are boxed ids and values are the views found under them.
         */
        public HashMap viewCache;

        public WeeklyEarningHolder(View containerView, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(containerView, "containerView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Returns the cached view for the id, searching the container only on a miss. A miss
         * stores whatever findViewById returned, including null. A stored null reads back as
         * absent, so an id the layout lacks is searched again on every call.
         */
        public View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(id);
            if (view == null) {
                View container = getContainerView();
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                this.viewCache.put(id, view);
            }
            return view;
        }
    }
}
