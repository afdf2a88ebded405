package app.scan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.List;

import t1.m.c.k;

/**
 * Fixed first row of the tote list. It carries no data, so binding sets nothing.
 */
public final class ToteHeaderItem
extends q1.a.b.k.a {

    @Override
    public boolean equals(Object object) {
        // Any two headers are equal, wherever they come from.
        return object instanceof ToteHeaderItem;
    }

    @Override
    public int a() {
        return R.layout.scan_tote_header_list_item;
    }

    @Override
    public void i(q1.a.b.f flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        ToteHeaderHolder toteHeaderHolder = (ToteHeaderHolder) viewHolder;
        k.e(flexibleAdapter, "adapter");
        k.e(toteHeaderHolder, "holder");
        k.e(list, "payloads");
    }

    // All header items are equal, so they share one hash.
    @Override
    public int hashCode() {
        return ToteHeaderItem.class.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder f(View view, q1.a.b.f flexibleAdapter) {
        k.e(view, "view");
        k.e(flexibleAdapter, "adapter");
        return new ToteHeaderHolder(view, flexibleAdapter);
    }

    /**
     * Static, so the holder keeps no reference to an item.
     */
    public static final class ToteHeaderHolder
    extends q1.a.c.c {
        public final View containerView;

        public ToteHeaderHolder(View view, q1.a.b.f<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            k.e(view, "containerView");
            k.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }
}
