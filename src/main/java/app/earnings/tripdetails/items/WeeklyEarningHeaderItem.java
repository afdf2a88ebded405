package app.earnings.tripdetails.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

/**
 * Header row showing one string resource as its title.
 */
public final class WeeklyEarningHeaderItem extends q1.a.b.k.b {
    public final int titleRes;

    public static final class WeeklyEarningHeaderHolder extends q1.a.c.c {
        public HashMap viewCache;
        public final View containerView;

        public WeeklyEarningHeaderHolder(View view, q1.a.b.f<?> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            t1.m.c.k.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }
    }

    public WeeklyEarningHeaderItem(int i) {
        this.titleRes = i;
    }

    @Override
    public RecyclerView.d0 f(View view, q1.a.b.f flexibleAdapter) {
        t1.m.c.k.e(view, "view");
        t1.m.c.k.e(flexibleAdapter, "adapter");
        return new WeeklyEarningHeaderHolder(view, flexibleAdapter);
    }

    @Override
    public void i(q1.a.b.f flexibleAdapter, RecyclerView.d0 viewHolder, int i, List list) {
        WeeklyEarningHeaderHolder weeklyEarningHeaderHolder = (WeeklyEarningHeaderHolder) viewHolder;
        t1.m.c.k.e(flexibleAdapter, "adapter");
        t1.m.c.k.e(weeklyEarningHeaderHolder, "holder");
        t1.m.c.k.e(list, "payloads");
        // titleRes is a string resource id handed to setText, not literal text.
        int titleRes = this.titleRes;
        int title = R.id.title;
        // Looks the title view up through the holder's view cache
        if (weeklyEarningHeaderHolder.viewCache == null) {
            weeklyEarningHeaderHolder.viewCache = new HashMap();
        }
        View view = (View) weeklyEarningHeaderHolder.viewCache.get(Integer.valueOf(title));
        if (view == null) {
            View containerView = weeklyEarningHeaderHolder.getContainerView();
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(title);
                weeklyEarningHeaderHolder.viewCache.put(Integer.valueOf(title), view);
            }
        }
        ((TextView) view).setText(titleRes);
    }

    @Override
    public boolean equals(Object obj) {
        // Items are equal when they carry the same title resource; hashCode is that resource id,
        // so equal items hash alike.
        return (obj instanceof WeeklyEarningHeaderItem) && this.titleRes == ((WeeklyEarningHeaderItem) obj).titleRes;
    }

    @Override
    public int a() {
        return R.layout.weekly_earning_header_item;
    }

    @Override
    public int hashCode() {
        return this.titleRes;
    }
}
