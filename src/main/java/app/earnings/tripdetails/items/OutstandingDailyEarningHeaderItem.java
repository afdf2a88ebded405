package app.earnings.tripdetails.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.WeeklyEarning;

import java.util.List;

/**
 * Header row for a weekly earning's outstanding daily earnings. Binding sets nothing on the
 * holder, so the row shows only what its layout holds.
 */
public final class OutstandingDailyEarningHeaderItem extends q1.a.b.k.b {
    public final WeeklyEarning weeklyEarning;

    public OutstandingDailyEarningHeaderItem(WeeklyEarning weeklyEarning) {
        t1.m.c.k.e(weeklyEarning, "weeklyEarning");
        this.weeklyEarning = weeklyEarning;
    }

    @Override
    public RecyclerView.d0 f(View view, q1.a.b.f flexibleAdapter) {
        t1.m.c.k.e(view, "view");
        t1.m.c.k.e(flexibleAdapter, "adapter");
        return new OutstandingDailyEarningHolder(view, flexibleAdapter);
    }

    @Override
    public void i(q1.a.b.f flexibleAdapter, RecyclerView.d0 viewHolder, int i, List list) {
        OutstandingDailyEarningHolder outstandingDailyEarningHolder = (OutstandingDailyEarningHolder) viewHolder;
        t1.m.c.k.e(flexibleAdapter, "adapter");
        t1.m.c.k.e(outstandingDailyEarningHolder, "holder");
        t1.m.c.k.e(list, "payloads");
    }

    /**
     * Items match when their weekly earnings are equal; hashCode follows the same field, so equal
     * items hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof OutstandingDailyEarningHeaderItem) && t1.m.c.k.a(this.weeklyEarning, ((OutstandingDailyEarningHeaderItem) obj).weeklyEarning);
    }

    @Override
    public int a() {
        return R.layout.outstanding_daily_earning_header_item;
    }

    @Override
    public int hashCode() {
        return this.weeklyEarning.hashCode();
    }

    public static final class OutstandingDailyEarningHolder extends q1.a.c.c {
        public final View containerView;

        public OutstandingDailyEarningHolder(View view, q1.a.b.f<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            t1.m.c.k.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }
}
