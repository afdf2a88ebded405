package app.earnings.tripdetails.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.List;

/**
 * Static title header with nothing to bind.
 */
public final class TripEarningHeaderTitleItem extends q1.a.b.k.b {

    public static final class TripEarningHeaderHolder extends q1.a.c.c {
        public final View containerView;

        public TripEarningHeaderHolder(View view, q1.a.b.f<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            t1.m.c.k.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }

    @Override
    public RecyclerView.d0 f(View view, q1.a.b.f flexibleAdapter) {
        t1.m.c.k.e(view, "view");
        t1.m.c.k.e(flexibleAdapter, "adapter");
        return new TripEarningHeaderHolder(view, flexibleAdapter);
    }

    @Override
    public void i(q1.a.b.f flexibleAdapter, RecyclerView.d0 viewHolder, int i, List list) {
        TripEarningHeaderHolder tripEarningHeaderHolder = (TripEarningHeaderHolder) viewHolder;
        t1.m.c.k.e(flexibleAdapter, "adapter");
        t1.m.c.k.e(tripEarningHeaderHolder, "holder");
        t1.m.c.k.e(list, "payloads");
    }

    @Override
    public int a() {
        return R.layout.item_trip_earning_header_title;
    }

    /**
     * Identity equality with a matching identity hash: every instance is a distinct item, even two
     * built the same way.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
