package app.earnings.tripdetails.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.earnings.Extra;

import java.util.List;

/**
 * Header row tied to one Extra. Binding sets nothing, so the row shows only what its layout holds.
 */
public final class ExtraHeaderItem extends q1.a.b.k.b {
    public final Extra extra;

    public ExtraHeaderItem(Extra extra) {
        t1.m.c.k.e(extra, "extras");
        this.extra = extra;
    }

    @Override
    public RecyclerView.d0 f(View view, q1.a.b.f flexibleAdapter) {
        t1.m.c.k.e(view, "view");
        t1.m.c.k.e(flexibleAdapter, "adapter");
        return new ExtraHeaderHolder(view, flexibleAdapter);
    }

    @Override
    public void i(q1.a.b.f flexibleAdapter, RecyclerView.d0 viewHolder, int i, List list) {
        ExtraHeaderHolder extraHeaderHolder = (ExtraHeaderHolder) viewHolder;
        t1.m.c.k.e(flexibleAdapter, "adapter");
        t1.m.c.k.e(extraHeaderHolder, "holder");
        t1.m.c.k.e(list, "payloads");
    }

    /**
     * Equality and hashCode both come from the extra, so headers for equal extras count as the
     * same item.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ExtraHeaderItem) {
            return t1.m.c.k.a(this.extra, ((ExtraHeaderItem) obj).extra);
        }
        return false;
    }

    @Override
    public int a() {
        return R.layout.item_extra_header;
    }

    @Override
    public int hashCode() {
        return this.extra.hashCode();
    }

    public static final class ExtraHeaderHolder extends q1.a.c.c {
        public final View containerView;

        public ExtraHeaderHolder(View view, q1.a.b.f<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            t1.m.c.k.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }
}
