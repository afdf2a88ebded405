package app.scan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.tote.Tote;

import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;

import t1.m.c.k;

/**
 * One row per tote. Equality and hash use only tote, so the scanned and complete flags never make
 * two items differ.
 */
public final class ToteItem
extends q1.a.b.k.a {
    public final boolean complete;
    public final boolean scanned;
    public final Tote tote;

    @Override
    public boolean equals(Object object) {
        if (object instanceof ToteItem) {
            return k.a(this.tote, ((ToteItem)object).tote);
        }
        return false;
    }

    @Override
    public int a() {
        return R.layout.scan_tote_list_item;
    }

    @Override
    public void i(q1.a.b.f flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        ToteHolder toteHolder = (ToteHolder) viewHolder;
        k.e(flexibleAdapter, "adapter");
        k.e(toteHolder, "holder");
        k.e(list, "payloads");
        Tote tote = this.tote;
        boolean scanned = this.scanned;
        boolean complete = this.complete;
        k.e(tote, "tote");
        TextView label = (TextView)toteHolder._$_findCachedViewById(R.id.label);
        k.d(label, "label");
        label.setText(tote.getToteId());
        // The selected state marks only the tote that matches the last scan.
        toteHolder.containerView.setSelected(complete);
        // complete takes priority over scanned: a tote with both flags gets the white check.
        if (complete) {
            ((ImageView)toteHolder._$_findCachedViewById(R.id.status)).setImageResource(R.drawable.ic_check_white);
        } else if (scanned) {
            ((ImageView)toteHolder._$_findCachedViewById(R.id.status)).setImageResource(R.drawable.check_green);
        } else {
            ((ImageView)toteHolder._$_findCachedViewById(R.id.status)).setImageDrawable(AppUtilsKt.getDrawableFromContent(toteHolder, R.drawable.not_scanned));
        }
        q1.a.b.f mAdapter = toteHolder.j;
        k.d(mAdapter, "mAdapter");
        // The item count includes the header row. With a header and 3 totes the count is 4, so the
        // last tote needs position 3.
        boolean isLast = mAdapter.getItemCount() - 1 == toteHolder.d();
        View divider = toteHolder._$_findCachedViewById(R.id.divider);
        k.d(divider, "divider");
        // The divider shows only under unscanned rows that are not last. Scanned rows never show
        // it.
        AppUtilsKt.changeVisibility(divider, !scanned && !isLast);
    }

    @Override
    public RecyclerView.ViewHolder f(View view, q1.a.b.f flexibleAdapter) {
        k.e(view, "view");
        k.e(flexibleAdapter, "adapter");
        return new ToteHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.tote.hashCode();
    }

    public ToteItem(Tote tote, boolean scanned, boolean complete) {
        k.e(tote, "tote");
        this.tote = tote;
        this.scanned = scanned;
        this.complete = complete;
    }

    public static final class ToteHolder
    extends q1.a.c.c {
        public HashMap viewCache;
        public final View containerView;

        /**
         * Each id is looked up once and then reused. A stored null reads as absent, so a missing
         * id is looked up again on every call.
         */
        public View _$_findCachedViewById(int i) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View view = (View)this.viewCache.get(i);
            if (view == null) {
                View view2 = this.getContainerView();
                if (view2 == null) {
                    return null;
                }
                view = view2.findViewById(i);
                viewCache.put(i, view);
            }
            return view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        public ToteHolder(View view, q1.a.b.f<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            k.e(view, "containerView");
            k.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }
}
