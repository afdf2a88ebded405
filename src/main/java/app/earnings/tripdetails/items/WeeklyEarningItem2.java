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

/**
 * List item for one weekly earning. Two items are equal exactly when their WeeklyEarning values
 * are equal, so equals and hashCode must stay in step.
 */
public final class WeeklyEarningItem2 extends q1.a.b.k.a {
    public final WeeklyEarning weeklyEarning;

    public WeeklyEarningItem2(WeeklyEarning weeklyEarning) {
        super();
        t1.m.c.k.e(weeklyEarning, "weeklyEarning");
        this.weeklyEarning = weeklyEarning;
    }

    /**
     * Equality rests only on weeklyEarning. Any object that is not a WeeklyEarningItem2 compares
     * unequal.
     */
    @Override
    public boolean equals(Object other) {
        return (other instanceof WeeklyEarningItem2)
                ? t1.m.c.k.a(this.weeklyEarning, ((WeeklyEarningItem2) other).weeklyEarning)
                : false;
    }

    @Override
    public RecyclerView.d0 f(View view, q1.a.b.f adapter) {
        t1.m.c.k.e(view, "view");
        t1.m.c.k.e(adapter, "adapter");
        return new WeeklyEarningHolder(view, adapter);
    }

    /**
     * Uses only weeklyEarning, matching equals; adding a field to one means adding it to the
     * other.
     */
    @Override
    public int hashCode() {
        return this.weeklyEarning.hashCode();
    }

    /**
     * Binds period, amount, status image and arrow. The arrow and the tappable root both follow
     * one rule: the week's transaction amount must be positive.
     */
    @Override
    public void i(q1.a.b.f adapter, RecyclerView.d0 viewHolder,
            int position, List list) {
        WeeklyEarningHolder holder = (WeeklyEarningHolder) viewHolder;
        t1.m.c.k.e(adapter, "adapter");
        t1.m.c.k.e(holder, "holder");
        t1.m.c.k.e(list, "payloads");
        WeeklyEarning weeklyEarning = this.weeklyEarning;
        t1.m.c.k.e(weeklyEarning, "weeklyEarning");
        TextView statementPeriod = (TextView) holder.findCachedView(R.id.statementPeriod);
        t1.m.c.k.d(statementPeriod, "statementPeriod");
        Context context = holder.containerView.getContext();
        t1.m.c.k.d(context, "containerView.context");
        statementPeriod.setText(EarningsFormatKt.getPeriodFormatted(weeklyEarning, context));
        TextView statementValue = (TextView) holder.findCachedView(R.id.statementValue);
        t1.m.c.k.d(statementValue, "statementValue");
        statementValue.setText(EarningsFormatKt.getValueFormatted(weeklyEarning));
        ((TransactionImageView) holder.findCachedView(R.id.transactionImage)).setupView(weeklyEarning.getTransactionStatus());
        ImageView arrow = (ImageView) holder.findCachedView(R.id.arrow);
        t1.m.c.k.d(arrow, "arrow");
        t1.m.c.k.e(weeklyEarning, "$this$hasTransaction");
        // Arrow is set invisible when the amount is not positive, so zero and negative weeks show
        // no arrow.
        AppUtilsKt.setInvisibleState(arrow, !AppUtilsKt.isPositive(weeklyEarning.getTransactionAmountInWeek()));
        t1.m.c.k.e(weeklyEarning, "$this$hasTransaction");
        // A row without a positive amount is disabled, so it cannot be opened.
        if (AppUtilsKt.isPositive(weeklyEarning.getTransactionAmountInWeek())) {
            ConstraintLayout weeklyEarningRoot = (ConstraintLayout) holder.findCachedView(R.id.weeklyEarningRoot);
            t1.m.c.k.d(weeklyEarningRoot, "weeklyEarningRoot");
            AppUtilsKt.enable(weeklyEarningRoot);
        } else {
            ConstraintLayout weeklyEarningRoot2 = (ConstraintLayout) holder.findCachedView(R.id.weeklyEarningRoot);
            t1.m.c.k.d(weeklyEarningRoot2, "weeklyEarningRoot");
            AppUtilsKt.disable(weeklyEarningRoot2);
        }
    }

    @Override
    public int a() {
        return R.layout.weekly_earning_item_list;
    }

    /**
     * Holder that caches view lookups per id so each bind does not search the layout again.
     */
    public final class WeeklyEarningHolder extends q1.a.c.c {
        public final View containerView;
        public HashMap viewCache;

        public WeeklyEarningHolder(View containerView, q1.a.b.f<q1.a.b.k.f<?>> adapter) {
            super(containerView, adapter, true);
            t1.m.c.k.e(containerView, "containerView");
            t1.m.c.k.e(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * The cache is created on first use. A null lookup is stored, but a stored null reads back
         * as a miss, so that id is searched again next time. Without a container this returns null
         * and caches nothing.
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
