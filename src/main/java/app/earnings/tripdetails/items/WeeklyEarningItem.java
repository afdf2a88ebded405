/*
 * Shows one day's earning in a weekly statement as a list row: the date, the formatted value, a
 * transaction-status image and an arrow. Whether the arrow shows and whether the row is enabled
 * both follow one test, isPositive on the transaction amount. The nested holder caches child views
 * by id. hashCode uses the earning's hashCode while equals compares the earning by reference, so
 * rows built on the same object are equal and share a hash.
 */
package app.earnings.tripdetails.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.DailyEarning;
import com.miroro.sparkdriver.ui.view.TransactionImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class WeeklyEarningItem extends AbstractFlexibleItem {
    /**
     * The day shown; it is fixed at construction and required to be non-null.
     */
    public final DailyEarning dailyEarning;

    public static final class WeeklyEarningViewHolder extends FlexibleViewHolder {
        /**
         * Filled lazily by findCachedViewById, with one entry per id looked up.
         */
        public HashMap viewCache;
        public final View containerView;

        // Looks a view up once and keeps it by id
        public View findCachedViewById(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            // A miss searches the container view and stores the result for the next bind of this
            // holder.
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.viewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Throws if the view or the adapter is null; the view becomes the root for all cached
         * lookups.
         */
        public WeeklyEarningViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }

    /**
     * A null earning throws here, before the row can be built.
     */
    public WeeklyEarningItem(DailyEarning dailyEarning) {
        Intrinsics.checkNotNullParameter(dailyEarning, "dailyEarning");
        this.dailyEarning = dailyEarning;
    }

    /**
     * Returns the holder that bindViewHolder casts back to WeeklyEarningViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new WeeklyEarningViewHolder(view, flexibleAdapter);
    }

    /**
     * Payloads are checked for null and then ignored, so each bind sets every field.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        WeeklyEarningViewHolder weeklyEarningViewHolder = (WeeklyEarningViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(weeklyEarningViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        DailyEarning dailyEarning = this.dailyEarning;
        Intrinsics.checkNotNullParameter(dailyEarning, "dailyEarning");
        TextView textView = (TextView) weeklyEarningViewHolder.findCachedViewById(R.id.statementPeriod);
        Intrinsics.checkNotNullExpressionValue(textView, "statementPeriod");
        // The date is formatted with the mask "EE MMM d".
        textView.setText(AppUtilsKt.formatDateWithMask(dailyEarning.getDate(), "EE MMM d"));
        TextView textView2 = (TextView) weeklyEarningViewHolder.findCachedViewById(R.id.statementValue);
        Intrinsics.checkNotNullExpressionValue(textView2, "statementValue");
        // The value text comes from getValueFormatted applied to the whole earning.
        textView2.setText(AppUtilsKt.getValueFormatted(dailyEarning));
        ((TransactionImageView) weeklyEarningViewHolder.findCachedViewById(R.id.transactionImage)).setupView(dailyEarning.getTransactionStatus());
        // The arrow's state takes the negated positivity test, the same check that picks enable or
        // disable below.
        ImageView imageView = (ImageView) weeklyEarningViewHolder.findCachedViewById(R.id.arrow);
        Intrinsics.checkNotNullExpressionValue(imageView, "arrow");
        AppUtilsKt.setInvisibleState(imageView, !AppUtilsKt.isPositive(dailyEarning.getTransactionAmount()));
        // Both branches set the root's state explicitly, so a reused holder does not keep the
        // enabled state of an earlier row.
        if (AppUtilsKt.isPositive(dailyEarning.getTransactionAmount())) {
            ConstraintLayout constraintLayout = (ConstraintLayout) weeklyEarningViewHolder.findCachedViewById(R.id.weeklyEarningRoot);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "weeklyEarningRoot");
            AppUtilsKt.enable(constraintLayout);
            return;
        }
        ConstraintLayout constraintLayout2 = (ConstraintLayout) weeklyEarningViewHolder.findCachedViewById(R.id.weeklyEarningRoot);
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "weeklyEarningRoot");
        AppUtilsKt.disable(constraintLayout2);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.weekly_earning_item_list;
    }

    @Override
    public int hashCode() {
        // Matches equals: the same earning object always yields the same hash.
        return this.dailyEarning.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares by reference, so two distinct earning objects with equal content make unequal
        // rows.
        return (obj instanceof WeeklyEarningItem) && this.dailyEarning == ((WeeklyEarningItem) obj).dailyEarning;
    }
}
